/*
 * Each test writes a policy, runs it through check and then asserts on the returned node's error
 * flag, symbol table or trees. Many also assert on messages through assertReported, which formats
 * the expected localized text from a key and its line and token arguments. The messages field is
 * the only state shared between calls, and check replaces it each time, so every assertion refers
 * to the latest check alone.
 */
package com.novell.snapins.wanman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.text.MessageFormat;
import java.util.Vector;

import org.junit.Test;

/**
 * The checker's rules, each case a short policy run through WMLexer and WMParser.policy.
 */
public class WMParserTest
{
	/**
	 * A minimal sound pair of sections, appended after declarations so that only the declarations
	 * are under test.
	 */
	static final String SECTIONS = "SELECTOR RETURN 1; END PROVIDER RETURN 1; END";

	/**
	 * Replaced on every check call, so size and content checks see only the last policy's
	 * messages.
	 */
	Vector messages;

	WMParser.PolicyNode check(String text) throws Exception
	{
		return check(new WMParser.PolicyNode(), text);
	}

	/**
	 * Taking the node lets a test check a second policy on a node that an earlier, failed check
	 * has already filled.
	 */
	WMParser.PolicyNode check(WMParser.PolicyNode node, String text) throws Exception
	{
		node.policyName = "test";
		messages = new Vector();
		new WMParser(new WMLexer(new StringReader(text))).policy(node, messages);
		return node;
	}

	void assertReported(String key, String[] args)
	{
		// Compares whole formatted strings, so the arguments must match the message's placeholders
		// exactly. The vector's contents serve as the failure text.
		assertTrue(messages.toString(), messages.contains(MessageFormat.format(wanman.getString(key), (Object[])args)));
	}

	Object value(WMParser.PolicyNode node, String name)
	{
		// Throws a NullPointerException when the name was not stored.
		return ((WMParser.SymbolNode)node.symbolTable.get(name)).symValue;
	}

	@Test
	public void declarations() throws Exception
	{
		check("REQUIRED INT r := 1;\n" + SECTIONS);
		assertReported(wanman.WMERR_DECL_ERR, new String[]{"1"});
		check("LOCAL INT a;\nOPTIONAL INT o;\n" + SECTIONS);
		assertReported(wanman.WMERR_DECL_ERR, new String[]{"2"});
		// A BOOLEAN value in an INT list fails the whole declaration, so a, which comes before the
		// bad item, is not stored either.
		WMParser.PolicyNode node = check("LOCAL INT a, b := TRUE;\n" + SECTIONS);
		assertReported(wanman.WMERR_DECL_ERR, new String[]{"1"});
		assertTrue(node.error);
		assertNull(node.symbolTable.get("a"));

		node = check("LOCAL INT x := -5, m := MARCH;\nOPTIONAL BOOLEAN f := FALSE;\n" + SECTIONS);
		assertFalse(node.error);
		assertEquals(Integer.valueOf(-5), value(node, "x"));
		// MARCH is stored as 3.
		assertEquals(Integer.valueOf(3), value(node, "m"));
		assertEquals(Boolean.FALSE, value(node, "f"));

		// Only literals are stored: a sign over a variable or a BOOLEAN expression is not.
		node = check("LOCAL INT a := 4;\nLOCAL INT x := -a;\nLOCAL BOOLEAN c := NOT FALSE;\n" + SECTIONS);
		assertNull(node.symbolTable.get("x"));
		assertNull(node.symbolTable.get("c"));

		check("LOCAL INT a;\nLOCAL BOOLEAN a;\n" + SECTIONS);
		// The report carries the line of the second declaration and the repeated name.
		assertReported(wanman.WMERR_DUPLICATE_SYMBOL, new String[]{"2", "a"});

		String name = "abcdefghijklmnopqrstuvwxyz0123456789";
		// The name has 36 characters and only the first 31 are kept. The name with "_other" added
		// shortens to the same 31, so it resolves to the declared symbol and no error arises.
		node = check("LOCAL INT " + name + ";\nSELECTOR " + name + "_other := 2; RETURN " + name + "; END PROVIDER RETURN 1; END");
		assertFalse(messages.toString(), node.error);
		assertNotNull(node.symbolTable.get(name.substring(0, 31)));
	}

	@Test
	public void statements() throws Exception
	{
		check("SELECTOR\n y := 1; RETURN 1; END PROVIDER RETURN 1; END");
		assertReported(wanman.WMERR_SYMBOL_NOT_FOUND, new String[]{"2", "y"});
		// TrafficType is one of the symbols that the parser puts in the table itself, since it is
		// present even with NO_ADDRESSES.
		check("SELECTOR\n\n TrafficType := 1; RETURN 1; END PROVIDER RETURN 1; END");
		assertReported(wanman.WMERR_ASSIGNMENT_TO_SYSTEM, new String[]{"3"});

		WMParser.PolicyNode node = check("SELECTOR\n IF 1 THEN RETURN 1; END\n RETURN 2; END PROVIDER RETURN 1; END");
		// The bad condition gives one report beside the one message every check leaves, and a
		// section with an error leaves no tree.
		assertEquals(2, messages.size());
		assertReported(wanman.WMERR_NONBOOLEAN_COND, new String[]{"2"});
		assertNull(node.selectorExprTree);
		check("SELECTOR IF TRUE THEN RETURN 1;\n ELSIF 2 THEN RETURN 2; END RETURN 3; END PROVIDER RETURN 1; END");
		assertReported(wanman.WMERR_NONBOOLEAN_COND, new String[]{"2"});

		check("SELECTOR\n RETURN TRUE; END PROVIDER RETURN 1; END");
		assertReported(wanman.WMERR_INVALID_RETURN, new String[]{"2"});
		// Members are checked on a declared TIME and on Now alike.
		check("LOCAL TIME t;\nSELECTOR t.week := 1;\n RETURN Now.second; END PROVIDER RETURN 1; END");
		assertReported(wanman.WMERR_MEMBER_NOT_FOUND, new String[]{"2", "week"});
		assertReported(wanman.WMERR_MEMBER_NOT_FOUND, new String[]{"3", "second"});
		check("LOCAL INT i; LOCAL TIME t; LOCAL NETADDRESS n;\nSELECTOR i := TRUE;\n t.hour := FALSE;\n n.a := TRUE; END PROVIDER RETURN 1; END");
		assertReported(wanman.WMERR_TYPE_MISMATCH, new String[]{"2"});
		assertReported(wanman.WMERR_TYPE_MISMATCH, new String[]{"3"});
		assertReported(wanman.WMERR_TYPE_MISMATCH, new String[]{"4"});
	}

	@Test
	public void operandTypes() throws Exception
	{
		// With a BOOLEAN left operand, each of these operators fails and leaves no SELECTOR tree.
		String[] operators = {"+", "*", "BITOR", "BITAND"};
		for (int i = 0; i < operators.length; ++i)
		{
			WMParser.PolicyNode node = check("SELECTOR RETURN TRUE " + operators[i] + " 1; END PROVIDER RETURN 1; END");
			assertTrue(operators[i], node.error);
			assertNull(operators[i], node.selectorExprTree);
		}
		// A unary BITNOT straight after BITAND is accepted and ends up as the second child of a
		// node in the tree.
		WMParser.PolicyNode node = check("SELECTOR RETURN 6 BITAND BITNOT 2; END PROVIDER RETURN 1; END");
		assertFalse(messages.toString(), node.error);
		assertEquals(WANMANTokenTypes.BITNOT, node.selectorExprTree.getFirstChild().getNextSibling().getFirstChild().getNextSibling().getType());
	}

	@Test
	public void numbers() throws Exception
	{
		// A leading zero reads as octal: 017 is 1 * 8 + 7 = 15.
		WMParser.PolicyNode node = check("LOCAL INT h := 0x1F, o := 017;\n" + SECTIONS);
		assertEquals(Integer.valueOf(31), value(node, "h"));
		assertEquals(Integer.valueOf(15), value(node, "o"));
		// 2147483648 is one more than Integer.MAX_VALUE.
		check("SELECTOR\n RETURN 2147483648; END PROVIDER RETURN 1; END");
		assertReported(wanman.WMERR_NUMERIC_INT32, new String[]{"2"});
	}

	@Test
	public void noAddressesLeavesOutTheAddressSymbols() throws Exception
	{
		WMParser.PolicyNode node = check("NO_ADDRESSES\n" + SECTIONS);
		assertFalse(node.error);
		assertTrue(node.noAddrFlag);
		assertNull(node.symbolTable.get("SrcAddress"));
		assertNull(node.symbolTable.get("DestAddress"));
		assertNull(node.symbolTable.get("DestCost"));
		assertNotNull(node.symbolTable.get("TrafficType"));
		// Referring to a symbol that was left out is reported as unknown.
		check("NO_ADDRESSES SELECTOR\n RETURN DestCost; END PROVIDER RETURN 1; END");
		assertReported(wanman.WMERR_SYMBOL_NOT_FOUND, new String[]{"2", "DestCost"});
	}

	@Test
	public void syntaxErrors() throws Exception
	{
		check("SELECTOR\n RETURN 1\n\n RETURN 2; END PROVIDER RETURN 1; END");
		assertReported(wanman.NO_VIABLE_ALT, new String[]{"4", "RETURN"});

		WMParser.PolicyNode node = check("LOCAL INT a;\nSELECTOR RETURN 1;\nPROVIDER RETURN 1; END");
		assertEquals(MessageFormat.format(wanman.getString(wanman.MISMATCH_LINE), "3")
			+ MessageFormat.format(wanman.getString(wanman.MISMATCH_TOKEN), WMParser._tokenNames[WANMANTokenTypes.END], "PROVIDER"),
			messages.elementAt(1));
		assertTrue(node.error);
		assertNull(node.symbolTable);
		assertNull(node.selectorExprTree);
		assertNull(node.providerExprTree);

		node = check("SELECTOR RETURN 1; END PROVIDER\n\n THEN; RETURN 1; END");
		// A stray THEN gives one report beside the usual message and again nulls all three
		// results.
		assertEquals(2, messages.size());
		assertReported(wanman.NO_VIABLE_ALT, new String[]{"3", "THEN"});
		assertNull(node.symbolTable);
		assertNull(node.selectorExprTree);
		assertNull(node.providerExprTree);

		// A bad type skips its declaration only.
		node = check("LOCAL INTEGER x;\nLOCAL INT y;\n" + SECTIONS);
		// Parsing resumes after the skipped declaration, so y is still declared.
		assertEquals(2, messages.size());
		assertReported(wanman.NO_VIABLE_ALT, new String[]{"1", "INTEGER"});
		assertNotNull(node.symbolTable.get("y"));
		// The failed policy's node, parsed again with a sound policy, passes.
		assertFalse(check(node, SECTIONS).error);
	}
}
