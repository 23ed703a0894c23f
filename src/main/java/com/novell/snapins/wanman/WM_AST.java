package com.novell.snapins.wanman;

import antlr.CommonAST;

/**
 * The tree node that WMParser builds. The factory creates it by name, so it must stay public with
 * a public no-argument constructor.
 */
public class WM_AST extends CommonAST
{
	/**
	 * What the node stands for, as the rules set it: 1 an operator or keyword, 2 an identifier, 3
	 * a string, 4 a number and 5 a boolean literal.
	 */
	public int nodeType;
	/**
	 * The type token (INT, BOOLEAN, TIME, NETADDRESS or STRING) of the value the node gives.
	 */
	public int dataType;
	/**
	 * A literal's value, or a member's offset.
	 */
	public int number;
	/**
	 * The symbol table entry of an identifier, once it is resolved.
	 */
	public WMParser.SymbolNode ident;
}
