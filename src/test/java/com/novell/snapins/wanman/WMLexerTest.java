/*
 * Runs policy text through WMLexer into WMParser.policy twice over: one sound policy whose
 * declared constant and SELECTOR and PROVIDER trees are walked node by node, and a set of broken
 * inputs, each expected to end the check with a TokenStreamException. That exception's message
 * must equal the localized SCANNER_* text with its line and characters filled in.
 */
package com.novell.snapins.wanman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import antlr.TokenStreamException;

import java.io.StringReader;
import java.text.MessageFormat;
import java.util.Vector;

import org.junit.Test;

public class WMLexerTest
{
	@Test
	public void cleanPolicyIsReadIntoSymbolsAndTrees() throws Exception
	{
		WMParser.PolicyNode node = new WMParser.PolicyNode();
		node.policyName = "clean";
		Vector messages = new Vector();
		// The text uses each skipped form: a line comment, a "\r\n" end that matchEOL counts as
		// one line, and a block comment over two lines. It also holds a hex NUMBER and a string
		// with an escaped quote and an escaped n.
		WMParser parser = new WMParser(new WMLexer(new StringReader(
			"// line comment\n"
			+ "LOCAL INT limit := 0x1F;\r\n"
			+ "/* a comment\n over lines */ SELECTOR\n"
			+ "  IF Now.hour >= limit THEN PRINT \"a\\\"b\\n\"; END\n"
			+ "END\n"
			+ "PROVIDER RETURN SEND; END\n")));
		parser.policy(node, messages);

		assertFalse(node.error || parser.wmPolicyError);
		// Even a passing check leaves exactly one message in the vector.
		assertEquals(1, messages.size());
		WMParser.SymbolNode limit = (WMParser.SymbolNode)node.symbolTable.get("limit");
		assertEquals(WANMANTokenTypes.LOCAL, limit.symClass);
		// 0x1F reads as 1 * 16 + 15 = 31.
		assertEquals(Integer.valueOf(31), limit.symValue);

		// STAT over IF, whose children are the condition and the THEN statements.
		WM_AST ifNode = (WM_AST)node.selectorExprTree.getFirstChild();
		assertEquals(WANMANTokenTypes.IF, ifNode.getType());
		WM_AST condition = (WM_AST)ifNode.getFirstChild();
		assertEquals(WANMANTokenTypes.GE, condition.getType());
		// The condition's next sibling holds the THEN statements, and PRINT is its first child.
		WM_AST print = (WM_AST)condition.getNextSibling().getFirstChild();
		assertEquals(WANMANTokenTypes.PRINT, print.getType());
		// matchString drops both quotes and resolves the escaped quote and the escaped n, giving
		// a, a quote, b and a line end.
		assertEquals("a\"b\n", print.getFirstChild().getText());
		WM_AST send = (WM_AST)node.providerExprTree.getFirstChild().getNextSibling();
		assertEquals(1, send.number);
	}

	@Test
	public void scannerErrorsEndTheCheckWithTheirKeyAndLine() throws Exception
	{
		assertScannerError("SELECTOR\r\n  x := @;", wanman.SCANNER_NO_VIABLE_ALT, new Object[]{"2", "@"});
		assertScannerError("SELECTOR\n\n  x :- 1;", wanman.SCANNER_MISMATCH, new Object[]{"3", "=", "-"});
		// 'g' is no hex digit after "0x", so matchRange('0', '9') fails with a RANGE mismatch.
		assertScannerError("SELECTOR RETURN 0xg;", wanman.SCANNER_RANGE, new Object[]{"1", "0", "9", "g"});
		assertScannerError("SELECTOR PRINT \"open\n", wanman.SCANNER_EOF, new Object[]{"2"});
		assertScannerError("SELECTOR /* open\n\n", wanman.SCANNER_EOF, new Object[]{"3"});
	}

	void assertScannerError(String text, String key, Object[] args) throws Exception
	{
		WMParser.PolicyNode node = new WMParser.PolicyNode();
		try
		{
			// The scanner error leaves policy as a TokenStreamException, so fail is reached only
			// when none is thrown.
			new WMParser(new WMLexer(new StringReader(text))).policy(node, null);
			fail("no scanner error for " + text);
		}
		catch (TokenStreamException ex)
		{
			assertEquals(MessageFormat.format(wanman.getString(key), args), ex.getMessage());
		}
	}
}
