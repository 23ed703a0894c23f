import antlr.TokenStreamException;
import antlr.collections.AST;

import com.novell.snapins.wanman.WMLexer;
import com.novell.snapins.wanman.WMParser;
import com.novell.snapins.wanman.WM_AST;

import java.io.File;
import java.io.FileReader;
import java.util.Arrays;
import java.util.Vector;

/**
 * Checks one policy file as the library's caller does, and prints the messages, whether the
 * policy failed and, for a policy that passed, its declared symbols and its SELECTOR and PROVIDER
 * trees. Exits with 1 for a policy that failed.
 */
public class CheckPolicy
{
	public static void main(String[] args) throws Exception
	{
		File file = new File(args[0]);
		WMParser.PolicyNode node = new WMParser.PolicyNode();
		node.policyName = file.getName();
		Vector<String> messages = new Vector<String>();
		boolean failed;
		try (FileReader in = new FileReader(file))
		{
			WMParser parser = new WMParser(new WMLexer(in));
			parser.policy(node, messages);
			failed = node.error || parser.wmPolicyError;
		}
		catch (TokenStreamException ex)
		{
			messages.addElement(ex.getMessage());
			failed = true;
		}
		for (int i = 0; i < messages.size(); ++i)
			System.out.println(messages.elementAt(i));
		System.out.println(failed ? "The policy failed." : "The policy passed.");
		if (failed)
			System.exit(1);

		System.out.println("Symbols:");
		Object[] names = node.symbolTable.keySet().toArray();
		Arrays.sort(names);
		for (int i = 0; i < names.length; ++i)
		{
			WMParser.SymbolNode symbol = (WMParser.SymbolNode)node.symbolTable.get(names[i]);
			if (symbol.symClass != WMParser.SYSTEM)
				System.out.println("  " + symbol.symName + " " + name(symbol.symClass) + " " + name(symbol.symType)
					+ " = " + symbol.symValue);
		}
		System.out.println("SELECTOR:");
		print(node.selectorExprTree, "  ");
		System.out.println("PROVIDER:");
		print(node.providerExprTree, "  ");
	}

	static String name(int type)
	{
		return WMParser._tokenNames[type];
	}

	/**
	 * Prints a node and its siblings, each with its children nested one step deeper.
	 */
	static void print(AST tree, String indent)
	{
		for (AST at = tree; at != null; at = at.getNextSibling())
		{
			WM_AST node = (WM_AST)at;
			System.out.println(indent + name(node.getType()) + " '" + node.getText() + "' number=" + node.number
				+ " dataType=" + (node.dataType == 0 ? "-" : name(node.dataType)));
			print(node.getFirstChild(), indent + "  ");
		}
	}
}
