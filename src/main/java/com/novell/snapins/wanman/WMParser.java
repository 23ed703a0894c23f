/*
 * Parses one policy written in a small language (an optional NO_ADDRESSES flag, declarations, a
 * SELECTOR section and a PROVIDER section) into WM_AST trees, checking types and symbols as it
 * goes. policy() is the entry point. It resets the shared state and fills a fresh Hashtable on the
 * PolicyNode with system symbols. decl() then enters the declared names into that table through
 * processDecl, and the trees built by selector() and provider() are stored back on the same
 * PolicyNode. Each rule leaves its tree in returnAST and signals failure through the shared unwind
 * flag, which its caller reads and clears before it keeps or drops its own tree; wmPolicyError and
 * PolicyNode.error record that any error happened at all. Type checks rest on the dataType field
 * that every expression rule sets on the node it returns, so a rule can judge its operands without
 * walking their children.
 */
package com.novell.snapins.wanman;

import antlr.ASTPair;
import antlr.LLkParser;
import antlr.MismatchedTokenException;
import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.impl.ASTArray;
import antlr.collections.impl.BitSet;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Extends ANTLR's LLkParser. Token codes such as LOCAL, INT, SYSTEM and NUMBER come from
 * WANMANTokenTypes, so the switch labels, the makeNode types and the dataType values all share
 * that one numbering.
 */
public class WMParser extends LLkParser       implements WANMANTokenTypes
 {
	/**
	 * Raised by any error in the policy being parsed, including type, symbol and declaration
	 * errors that do not unwind. policy() clears it at the start, and it is public so it can be
	 * read once policy() returns.
	 */
	public boolean wmPolicyError;
	/**
	 * Failure signal between rule methods. A rule that fails sets it, and its caller tests it
	 * right after the call, clears it and treats the returned tree as absent. stat(), expr(),
	 * expr_logicalnot() and expr_bitnot() leave it set when their sub-rule fails, so the failure
	 * reaches their own caller.
	 */
	boolean unwind;
	/**
	 * Set to SELECTOR or PROVIDER when the statements of that section begin.
	 */
	int processing;
	/**
	 * Optional sink for message strings. When it is null, errors are still flagged on the policy
	 * but their text is dropped.
	 */
	Vector messages;
	/**
	 * The PolicyNode being filled by the current policy() call. reportError, getSymbol,
	 * processDecl and the statement rules all dereference it, so policy() has to run before any
	 * other rule is used on its own.
	 */
	PolicyNode loadingPolicy;

	public static final boolean precheckin = true;
	
    /**
     * Codes that trafficTypes binds to constant names. addSystemSymbols enters them into the
     * symbol table, so policy text can compare TrafficType against, for example, NDS_LIMBER, which
     * holds 8.
     */
    static final int TRAFFICTYPE_NDS_SYNC                = 1;
    static final int TRAFFICTYPE_NDS_BACKLINK_OPEN       = 2;
    static final int TRAFFICTYPE_NDS_BACKLINKS           = 3;
    static final int TRAFFICTYPE_NDS_SCHEMA_SYNC_OPEN    = 4;
    static final int TRAFFICTYPE_NDS_SCHEMA_SYNC         = 5;
    static final int TRAFFICTYPE_NDS_LIMBER_OPEN         = 7;
    static final int TRAFFICTYPE_NDS_LIMBER              = 8;
    static final int TRAFFICTYPE_NDS_CHECK_LOGIN_RESTRICTION_OPEN = 9;
    static final int TRAFFICTYPE_NDS_CHECK_LOGIN_RESTRICTIONS     = 10;
    static final int TRAFFICTYPE_NDS_JANITOR_OPEN         = 11;
    static final int TRAFFICTYPE_NDS_JANITOR              = 12;

	/**
	 * Names are compared on at most MAX_SYMBOL_NAME - 1 characters. addSymbol and getSymbol both
	 * cut longer names to 31 characters, so a 40-character name is stored and found under its
	 * first 31. Two names that share those 31 characters therefore collide as duplicates.
	 */
	static final int MAX_SYMBOL_NAME = 32;
	
    /**
     * Looks up the message pattern by key through wanman.getString, fills its numbered
     * placeholders from args with MessageFormat, and records the result the same way as any other
     * error.
     */
    public void reportLocalizedError(	String format, Object[] args)
	{
		 reportError(MessageFormat.format( wanman.getString(format), args));
	}
	
    /**
     * Key-only form, for messages that take no arguments.
     */
    public void reportLocalizedError(	String format )
	{
		 reportError(wanman.getString(format));
	}

	/**
	 * Common sink for every error message. It appends the text to messages when that Vector is
	 * present and always marks the loading policy as failed, which is why loadingPolicy must
	 * already be set.
	 */
	public void reportError(	String message )
	{
		if (messages != null)
			messages.addElement(message);
		loadingPolicy.error = true;
	}
	
	/**
	 * Turns an ANTLR recognition error into one localized message. It also raises unwind and
	 * wmPolicyError, so the rule whose catch block called it returns a tree that its caller will
	 * then discard.
	 */
	public void reportError(	RecognitionException ex )
	{
		unwind = true;
		wmPolicyError = true;
		String s;
		if ( ex instanceof MismatchedTokenException ) {
			MismatchedTokenException mex = (MismatchedTokenException)ex;
			// The line prefix is built only when the offending token is known. The text for the
			// specific kind of mismatch is then appended to that prefix.
			s = (mex.token == null) ? "" :
				MessageFormat.format(wanman.getString("MISMATCH_LINE"), String.valueOf(mex.token.getLine()));
			switch ( mex.mismatchType ) {
				case MismatchedTokenException.TOKEN:
					s += MessageFormat.format( wanman.getString("MISMATCH_TOKEN"),  tokenName(mex.expecting), mex.token.getText());
					break;
				case MismatchedTokenException.NOT_TOKEN:
					s += MessageFormat.format( wanman.getString("MISMATCH_NOT_TOKEN"), tokenName(mex.expecting));
					break;
				case MismatchedTokenException.RANGE:
					s += MessageFormat.format( wanman.getString("MISMATCH_RANGE"),
												tokenName(mex.expecting), tokenName(mex.upper), mex.token.getText());
					break;
				case MismatchedTokenException.NOT_RANGE:
					s += MessageFormat.format( wanman.getString("MISMATCH_NOT_RANGE"),
												tokenName(mex.expecting), tokenName(mex.upper), mex.token.getText());
					break;
				case MismatchedTokenException.SET:
				case MismatchedTokenException.NOT_SET:
					// Both set cases list every token name in the set, each preceded by a space,
					// so a set holding types A and B gives the text " A B" before it is formatted
					// into the message.
					int[] elems = mex.set.toArray();
					String elString = "";
					for (int i=0; i<elems.length; i++) {
						elString = elString + " ";
						elString = elString + tokenName(elems[i]);
					}
					s += MessageFormat.format( wanman.getString(mex.mismatchType ==
												MismatchedTokenException.SET ? "MISMATCH_SET": "MISMATCH_NOT_SET"),
												elString, mex.token.getText());
					break;
				default:
					// An unknown mismatch kind replaces the whole text, line prefix included, with
					// the exception's own string.
					s = mex.toString();
					break;
			}

			reportError(s);
		}
		else if ( ex instanceof NoViableAltException )
		{
			NoViableAltException nex = (NoViableAltException)ex;
			// No alternative could start at this token. The message gives the token's line and
			// text.
			reportLocalizedError("NO_VIABLE_ALT", new Object[]{String.valueOf(nex.token.getLine()), nex.token.getText()} );
		}
		else
			reportError(ex.toString());
	}

	/**
	 * Gives a readable name for a token type in error text. Type 0 gets the MISMATCH_SET_OF_TOKENS
	 * text, types inside _tokenNames use that table, and any other value is shown by its number
	 * through MISMATCH_TOKEN_NAME.
	 */
	private String tokenName(int tokenType)
	{
		if ( tokenType == 0 )
			return wanman.getString("MISMATCH_SET_OF_TOKENS");
		if (tokenType >= 0 && tokenType < tokenNames.length) {
			return tokenNames[tokenType];
		} else {
			return MessageFormat.format( wanman.getString("MISMATCH_TOKEN_NAME"), String.valueOf(tokenType));
		}
	}

	/**
	 * Creates a node of the given token type through astFactory, which is a WM_AST once policy()
	 * has set the node class, and tags it with nodeType.
	 */
	protected WM_AST makeNode(int nodeType, int type) {
		WM_AST node = (WM_AST)astFactory.create(type);      
		node.nodeType = nodeType;
		return node;
	}

	/**
	 * Same as above, and also stores n in number. numeric() and bool_value() use this form to
	 * carry literal values, such as 4 for APRIL or 1 for TRUE, which processDecl reads back later.
	 */
	protected WM_AST makeNode(int nodeType, int type, int n) {
		WM_AST node = (WM_AST)astFactory.create(type);
		node.nodeType = nodeType;
		node.number = n;
		return node;
	}	
	/**
	 * Same as above, with node text s. Identifiers and strings use this form, and their names or
	 * contents are read back through getText().
	 */
	protected WM_AST makeNode(int nodeType, int type, String s) {
    	WM_AST node = (WM_AST)astFactory.create(type, s); 
		node.nodeType = nodeType;
		return node;
	}	

    /**
     * Result of one policy() call. The caller supplies policyName and policy() fills the rest.
     * When the selector or provider fails, or a recognition error reaches policy(), the trees and
     * symbolTable are set to null and error is true.
     */
    public static class PolicyNode  {
    	public String policyName;
    	public WM_AST selectorExprTree;
    	public WM_AST providerExprTree;
    	public Hashtable symbolTable;
    	public boolean noAddrFlag;
    	public boolean error;
   }
	  
	/**
	 * One symbol-table entry, stored under symName. symClass holds the class token (the declaring
	 * keyword for names from decl(), SYSTEM for predefined variables), symType holds the value
	 * type, and symValue holds an Integer, a Boolean or null.
	 */
	public static class SymbolNode {
		public int symClass;
		public int symType;
		public String symName;
		public Object symValue;
	}

	/**
	 * Pairs the name a constant has in policy text with the code it is bound to.
	 */
	static class TrafficType {
		String string;
		int type;
		
		TrafficType( String s, int t)
		{ 	
			string = s;
			type = t;
		}
	}

	/**
	 * Eleven constants, entered by addSystemSymbols in this order. Each one becomes a symbol whose
	 * value is its code as an Integer, so NDS_JANITOR maps to 12.
	 */
	static TrafficType[] trafficTypes = {
     		new TrafficType("NDS_SYNC", TRAFFICTYPE_NDS_SYNC),
			new TrafficType("NDS_BACKLINK_OPEN", TRAFFICTYPE_NDS_BACKLINK_OPEN),
			new TrafficType("NDS_BACKLINKS", TRAFFICTYPE_NDS_BACKLINKS),
			new TrafficType("NDS_SCHEMA_SYNC_OPEN", TRAFFICTYPE_NDS_SCHEMA_SYNC_OPEN),
			new TrafficType("NDS_SCHEMA_SYNC", TRAFFICTYPE_NDS_SCHEMA_SYNC),
			new TrafficType("NDS_LIMBER_OPEN", TRAFFICTYPE_NDS_LIMBER_OPEN),
			new TrafficType("NDS_LIMBER", TRAFFICTYPE_NDS_LIMBER),
			new TrafficType("NDS_CHECK_LOGIN_RESTRICTION_OPEN", TRAFFICTYPE_NDS_CHECK_LOGIN_RESTRICTION_OPEN),
			new TrafficType("NDS_CHECK_LOGIN_RESTRICTIONS",  TRAFFICTYPE_NDS_CHECK_LOGIN_RESTRICTIONS),
			new TrafficType("NDS_JANITOR_OPEN", TRAFFICTYPE_NDS_JANITOR_OPEN),
			new TrafficType("NDS_JANITOR", TRAFFICTYPE_NDS_JANITOR)
	};
	

	// Registers the predefined system variables and traffic type constants.
	protected boolean addSystemSymbols(PolicyNode policy, Hashtable symListRoot)
	{
		// initValue stays null for every system variable, so none of them carries a stored value.
		// The loop below reuses the same variable for the constants' Integer values.
		Object initValue = null;
		Object NetAddrInitValue = null;
		
		// noAddrFlag is set by policy() from a leading NO_ADDRESSES. It leaves out SrcAddress,
		// DestAddress and DestCost, giving five system variables instead of eight. A later
		// reference to SrcAddress in such a policy then fails in variable_function with
		// WMERR_SYMBOL_NOT_FOUND.
		if(policy.noAddrFlag)
		{
			// The || chain stops at the first addSymbol call that fails, so the names after it are
			// not entered and false is returned at once.
			if (	(!addSymbol(symListRoot, "TrafficType",   SYSTEM, INT, initValue, 0)) ||
	    			(!addSymbol(symListRoot, "Now",           SYSTEM, TIME, initValue, 0)) ||
	    			(!addSymbol(symListRoot, "NowUTC", 		  SYSTEM, TIME, initValue, 0)) ||
	    			(!addSymbol(symListRoot, "DayOfWeek",     SYSTEM, INT, initValue, 0)) ||
	    			(!addSymbol(symListRoot, "DayOfWeekUTC",  SYSTEM, INT, initValue, 0)) )
					return false;
		}
		else
		{
			if (	(!addSymbol(symListRoot, "SrcAddress",    SYSTEM, NETADDRESS, NetAddrInitValue, 0 )) ||
	    			(!addSymbol(symListRoot, "DestAddress",   SYSTEM, NETADDRESS, NetAddrInitValue, 0 )) ||
	    			(!addSymbol(symListRoot, "TrafficType",   SYSTEM, INT, initValue, 0)) ||
	    			(!addSymbol(symListRoot, "Now",           SYSTEM, TIME, initValue, 0)) ||
	    			(!addSymbol(symListRoot, "NowUTC",		  SYSTEM, TIME, initValue, 0)) ||
	    			(!addSymbol(symListRoot, "DayOfWeek",     SYSTEM, INT, initValue, 0)) ||
	    			(!addSymbol(symListRoot, "DayOfWeekUTC",  SYSTEM, INT, initValue, 0)) ||
	    			(!addSymbol(symListRoot, "DestCost",      SYSTEM, INT, initValue, 0)) )
					return false;
		}
	
		int index;
		
		// Each constant is entered with the fixed class and type codes shown and with its own code
		// as an Integer value. A clash with an earlier name ends the loop and returns false.
		for (  index = 0;  index < trafficTypes.length;  ++index)
		{
			initValue = new Integer(trafficTypes[index].type);
        	if ( !addSymbol(symListRoot, trafficTypes[index].string,
                    			  81, 22,
                    			  initValue, 0 ) )
				return false;
		}
		return true;
	}

	protected boolean addSymbol(Hashtable symListRoot, String symName, int symClass, int symType, Object symValue, int line)
	{
		boolean found = false;
	    boolean rc = true;
	    SymbolNode temp = new SymbolNode();
	    
	   	if (temp == null)
	    {
		   reportLocalizedError("WMERR_MEMORY_ALLOCATION");
	        return false;
	    }

	    /*
	    ** Truncate symbol names of MAX_SYMBOL_NAME characters or more
	    */
	    if (symName.length() >= MAX_SYMBOL_NAME)
	    {
	        // Keeps characters 0 to 30, so a name of exactly 32 characters already loses its last
	        // character.
	        symName = symName.substring(0,MAX_SYMBOL_NAME-1);
	    }
	    
	    temp.symName = symName;
	    temp.symClass = symClass;
	    temp.symType = symType;
	   	temp.symValue = symValue;
	
	    /*
	    ** If the symName is already in the list, return an error. Otherwise,
	    ** add the symbol to the list
	    */
	    if (symListRoot.containsKey(symName))
	    { 
		    reportLocalizedError("WMERR_DUPLICATE_SYMBOL", new Object[]{String.valueOf(line), symName});
	    	return false;
	    }  
	    symListRoot.put(symName, temp);
	    return true;
	}

	/**
	 * Finds a symbol with the same 31-character cut that addSymbol applies, returning null for an
	 * unknown name. The lookup reads loadingPolicy.symbolTable.
	 */
	protected SymbolNode getSymbol(Hashtable symListRoot, String symName)
	{
	    if( symName.length() >= MAX_SYMBOL_NAME )
		{
		    return (SymbolNode)loadingPolicy.symbolTable.get(symName.substring(0, MAX_SYMBOL_NAME-1));
		}
		return (SymbolNode)loadingPolicy.symbolTable.get(symName);
   }
   
    /**
     * Enters the names of one parsed declaration into loadingPolicy.symbolTable. tree is the node
     * built at the end of decl(): the class keyword at the root, the type node as its only child,
     * and under that every declared name as a sibling, with the name's initializer, if any, as its
     * first child. It returns false if any name could not be entered, but it still tries all of
     * them.
     */
    protected boolean processDecl(WM_AST tree, int line )
    {
        WM_AST curr = tree;
        boolean success = true;
        
		int symClass = curr.getType();
	    curr = (WM_AST)curr.getFirstChild();		
		int symType = curr.getType();
	    curr = (WM_AST)curr.getFirstChild();

		Object value;
	   	// Trace for LOCAL INT a := 1, b;. Name a has a NUMBER child and is stored with Integer 1.
	   	// Name b has no child and is stored with null.
	   	while ( curr != null )
	    {
	      	WM_AST child = (WM_AST)curr.getFirstChild();
    	    if (child != null)
        	{
	    	    // Only literal initializers become stored values. A NUMBER node or one sign over
	    	    // a NUMBER node is accepted: LOCAL INT x := -5 stores -5, and LOCAL INT m := MARCH
	    	    // stores 3. An expression such as 2 + 3, -a or - - 5 lands in the else branch and
	    	    // x is not entered at all.
	    	    if (symType == INT)
            	{
					int dataType = child.dataType;
					int token = child.getType();
		            if ((dataType == INT) && (token == NUMBER) )
                	{
	                    value = new Integer(child.number);
                	}
	                else if ( (dataType == INT) && (token == NEGATIVE) && (child.getFirstChild().getType() == NUMBER) )
                	{
	                    child = (WM_AST)child.getFirstChild();
                    	value = new Integer(-child.number);
                	}
	                else if ( (dataType == INT) && (token == POSITIVE) && (child.getFirstChild().getType() == NUMBER) )
                	{
	                    child = (WM_AST)child.getFirstChild();
                    	value =  new Integer(child.number);
                	}
            	    else
                	{
	                    success = false;
						curr = (WM_AST)curr.getNextSibling();
                    	continue;
                	}
	            }
    	        else if ( symType == BOOLEAN )
        	    {
	   		    	if ( child.dataType == BOOLEAN && child.getType() == BOOLEAN )
	   		    	{
	                    // Only the TRUE and FALSE literals are stored. They carry 1 and 0; any
	                    // other BOOLEAN expression lands in the else branch.
	                    value = new Boolean(child.number != 0);
                 	}
	   		    	else
                	{
	                    success = false;
						curr = (WM_AST)curr.getNextSibling();
    	                continue;
        	        }
            	}
	        	else
    	        {
					// Any other declared type that has an initializer, such as TIME or NETADDRESS,
					// is not entered at all.
					success = false;
					curr = (WM_AST)curr.getNextSibling();
					continue;
        	    }

				// A duplicate name fails here after addSymbol has already reported it. The loop
				// still moves on to the next name.
				if ( !addSymbol(loadingPolicy.symbolTable, curr.getText(), symClass, symType, value, line) ){
					success = false;
				}
        	}
	        else
    	    {
				// With no initializer, the symbol is entered with a null value. REQUIRED
				// declarations always take this path.
				if ( !addSymbol(loadingPolicy.symbolTable, curr.getText(), symClass, symType, null, line) )
            	{
	            	success = false;
            	}
            }   

	        curr = (WM_AST)curr.getNextSibling();
    	}

    return success;
    }
    
	/**
	 * Describes one named field of a structured value. memberClass (LOCAL or SYSTEM) decides
	 * whether assignment_stat lets it be written, memberType is the type that expressions see,
	 * memberTrueType is INT or BYTE, matching the 4-byte or 1-byte spacing of the offsets, and
	 * memberOffset is the field's position.
	 */
	static class MemberInfo
  	{
		String memberName;
		 int memberClass;
		 int memberType;
		 int memberTrueType;
		 int memberOffset;
		 
		MemberInfo(String name, int cls, int type, int trueType, int offset )
		{
			memberName = name;
			memberClass = cls;
			memberType = type;
			memberTrueType = trueType;
			memberOffset = offset;
		}
	}
		
	
	/**
	 * TIME members. Their offsets step by 4 from 0 to 16, so mon sits at 12 and year at 16.
	 */
	static final MemberInfo[] TIMEMembers = {
		new MemberInfo("min", LOCAL, INT, INT, 0),
		new MemberInfo("hour", LOCAL, INT, INT, 4),
		new MemberInfo("mday", LOCAL, INT, INT, 8),
		new MemberInfo("mon", LOCAL, INT, INT, 12),
		new MemberInfo("year", LOCAL, INT, INT, 16)
	};
	
	/**
	 * Address members: type and length first, then twelve byte members a to l at offsets 8 to 19.
	 * length has class SYSTEM, so assignment_stat refuses to write it. GetMemberInfo uses this
	 * list for every NETADDRESS symbol.
	 */
	static final MemberInfo[] IPXMembers = {
		new MemberInfo("type", LOCAL, INT, INT, 0),
		new MemberInfo("length", SYSTEM, INT, INT, 4),
		new MemberInfo("a", LOCAL, INT, BYTE, 8),
		new MemberInfo("b", LOCAL, INT, BYTE, 9),
		new MemberInfo("c", LOCAL, INT, BYTE, 10),
		new MemberInfo("d", LOCAL, INT, BYTE, 11),
		new MemberInfo("e", LOCAL, INT, BYTE, 12),
		new MemberInfo("f", LOCAL, INT, BYTE, 13),
		new MemberInfo("g", LOCAL, INT, BYTE, 14),
		new MemberInfo("h", LOCAL, INT, BYTE, 15),
		new MemberInfo("i", LOCAL, INT, BYTE, 16),
		new MemberInfo("j", LOCAL, INT, BYTE, 17),
		new MemberInfo("k", LOCAL, INT, BYTE, 18),
		new MemberInfo("l", LOCAL, INT, BYTE, 19)
	};
	
		
	/**
	 * A shorter list with six byte members, a to f, at offsets 8 to 13. Only
	 * VerifyVariantMemberName reads it.
	 */
	static final MemberInfo[] IPMembers = {
		new MemberInfo("type", LOCAL, INT, INT, 0),
		new MemberInfo("length", SYSTEM, INT, INT, 4),
		new MemberInfo("a", LOCAL, INT, BYTE, 8),
		new MemberInfo("b", LOCAL, INT, BYTE, 9),
		new MemberInfo("c", LOCAL, INT, BYTE, 10),
		new MemberInfo("d", LOCAL, INT, BYTE, 11),
		new MemberInfo("e", LOCAL, INT, BYTE, 12),
		new MemberInfo("f", LOCAL, INT, BYTE, 13)
	};
	
	/**
	 * Returns the member description for a NETADDRESS or TIME symbol by exact, case-sensitive
	 * name, or null for any other type or an unknown name. For a TIME symbol, "hour" is found with
	 * offset 4 and "Hour" is not found.
	 */
	protected MemberInfo GetMemberInfo( SymbolNode entry, String memberName )
	{
	     MemberInfo [] memberList;
    
    	switch (entry.symType)
	    {
	    	case  NETADDRESS:
	    	{
				memberList = IPXMembers;
				break;
	    	}
    	    case  TIME:
        	{
		    	memberList = TIMEMembers;
		    	break;
        	}
	    	default:
		    	return null;
    	}
	    
    	for ( int index = 0;  index < memberList.length;  ++index)
	    {
		    if ( memberName.equals(memberList[index].memberName )) 
			{
		    	return memberList[index];
		    }
			
    	}
	    
	    return null;
	}
	    
	/**
	 * Accepts a member name for a NETADDRESS symbol if it is one of the byte members of either
	 * address list; starting at index 2 skips type and length. "c" gives true and "type" gives
	 * false, and any symbol type other than NETADDRESS gives false.
	 */
	boolean VerifyVariantMemberName( SymbolNode entry, String memberName)
	{
    	switch ( entry.symType )
		{
	    	case NETADDRESS:
		    {
		    	int index;
				
	       		for (  index = 2;  index < IPMembers.length;  ++index)
	        	{
		    		if ( memberName.equals(IPMembers[index].memberName) )
					{
			    		return true;
		       		}
				}
            
				
	       		for (  index = 2;  index < IPXMembers.length;  ++index)
    	    	{
					if ( memberName.equals(IPXMembers[index].memberName) )
			    	{
			        	return true;
                	}
				}	    	
                break;
		    }
				
		    default:
		   		  break;
    	}
        
	    return false;
    }

    /**
     * Reads an unsigned literal in one of three forms: a 0x or 0X prefix means hex, a leading 0
     * means octal, and anything else is decimal, so 0x1F, 037 and 31 all give 31. Any text that
     * parseInt rejects, including values above Integer.MAX_VALUE such as 2147483648, returns -1,
     * which numeric() reports as out of range.
     */
    static int strtoul(String string)
    {
        try {
            if (string.startsWith("0x") || string.startsWith("0X"))
                return Integer.parseInt(string.substring(2), 16);
            if (string.startsWith("0"))
                return Integer.parseInt(string, 8);
            else
                return Integer.parseInt(string, 10);
        } catch (NumberFormatException ex) {
            return -1;
        }
    }

/**
 * k is the lookahead depth. tokenNames must point at _tokenNames before any error is reported,
 * because tokenName() indexes it.
 */
protected WMParser(TokenBuffer tokenBuf, int k) {
	super(tokenBuf,k);
	tokenNames = _tokenNames;
}

/**
 * Single-token lookahead, which every LA(1) and LT(1) decision in the rules below relies on.
 */
public WMParser(TokenBuffer tokenBuf) {
	this(tokenBuf,1);
}

/**
 * Same as the token-buffer form, but tokens are read straight from a lexer.
 */
protected WMParser(TokenStream lexer, int k) {
	super(lexer,k);
	tokenNames = _tokenNames;
}

public WMParser(TokenStream lexer) {
	this(lexer,1);
}

/**
 * Entry point. It parses one whole policy into plcy and appends messages to msgs, which may be
 * null. This rule's own returnAST stays null; the results are read from plcy afterwards.
 */
public final void policy(
										WMParser.PolicyNode plcy, Vector msgs
									) throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST policy_AST = null;
		WM_AST d_AST = null;
		WM_AST s_AST = null;
		WM_AST p_AST = null;
		
		try {      // for error handling

			int rc = 0;
			boolean selectorRuleError = false;
			boolean providerRuleError = false;	
			// These are reset before parsing so that flags left by an earlier call on this parser
			// do not carry over into this policy.
			wmPolicyError = false;
			unwind = false;
			// Has to run before any node is created, because every rule casts what astFactory
			// returns to WM_AST.
			astFactory.setASTNodeType("com.novell.snapins.wanman.WM_AST");
			// loadingPolicy and messages are set before the first possible error, since
			// reportError writes to both.
			loadingPolicy = plcy;
			messages = msgs;
			loadingPolicy.noAddrFlag = false;
			loadingPolicy.error = false;
			loadingPolicy.selectorExprTree = null;
			loadingPolicy.providerExprTree = null;

			if ( messages != null )
				messages.addElement( MessageFormat.format(wanman.getString("CHECKING_POLICY"),
				loadingPolicy.policyName));
			
			{
				// An optional leading NO_ADDRESSES is consumed here. The next token must start a
				// declaration or the SELECTOR section; otherwise the whole policy fails through
				// the catch block below.
				switch ( LA(1)) {
				case NO_ADDRESSES:
				{
					WM_AST tmp1_AST = null;
					tmp1_AST = (WM_AST)astFactory.create(LT(1));
					match(NO_ADDRESSES);
					loadingPolicy.noAddrFlag = true;
					break;
				}
				case LOCAL:
				case OPTIONAL:
				case REQUIRED:
				case SELECTOR:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
			}
			
			// setup symbol table
			loadingPolicy.symbolTable = new Hashtable();
			
			// System symbols go in before any declaration, so a declaration that reuses one of
			// their names is reported as a duplicate. A failure here marks the policy but parsing
			// goes on.
			if ( !addSystemSymbols(loadingPolicy, loadingPolicy.symbolTable) ){
				wmPolicyError = true;
			}			
			// Parse the WM policy.
			
			switch ( LA(1)) {
			case LOCAL:
			case OPTIONAL:
			case REQUIRED:
				{
				// Declarations are optional. decl_list() can leave unwind set after a recovery,
				// and it is cleared here because a stale true would be read as a failure of the
				// first selector statement.
				decl_list();
					unwind = false;							
				break;
				}
			case SELECTOR:
				{
				break;
				}
			default:
				{
				throw new NoViableAltException(LT(1), getFilename());
				}
			}
			// selector() reports failure by leaving unwind set. Its tree is kept only on success,
			// and the flag is cleared before provider() runs, so each section is judged on its
			// own.
			selector();
				s_AST = (WM_AST)returnAST;
				if(unwind)
				{
					unwind = false;
					selectorRuleError = true;
					loadingPolicy.selectorExprTree = null;
				}
				else
				{
					loadingPolicy.selectorExprTree = s_AST;
				}
			// The PROVIDER section gets the same handling, with its own error flag.
			provider();
				p_AST = (WM_AST)returnAST;
				if( unwind)
				{
					unwind = false;
					providerRuleError = true;
					loadingPolicy.providerExprTree = null;
				}	
				else
				{
					loadingPolicy.providerExprTree = p_AST;
				}
			WM_AST tmp2_AST = null;
			tmp2_AST = (WM_AST)astFactory.create(LT(1));
			// EOF must follow the provider's END. Any trailing token throws, and the catch block
			// below handles it.
			match(EOF);
			
			// A failed section clears every result on the PolicyNode, including the symbol table
			// built from the declarations.
			if ( selectorRuleError || providerRuleError )
			{
				wmPolicyError = true;
				unwind = false;
				loadingPolicy.symbolTable = null;
				loadingPolicy.selectorExprTree = null;
				loadingPolicy.providerExprTree = null;
				loadingPolicy.error = true;
			}
			
		}
		catch (RecognitionException ex) {
			// A recognition error that no inner rule recovered from: the results are cleared, the
			// error is reported, and the rest of the input is skipped up to EOF.
			loadingPolicy.symbolTable = null;
			loadingPolicy.selectorExprTree = null;
			loadingPolicy.providerExprTree = null;
			reportError(ex);
			consumeUntil(EOF);
		}
		returnAST = policy_AST;
	}

	/**
	 * Parses one or more declarations. Each decl() enters its names straight into the symbol
	 * table, so this rule builds no tree.
	 */
	public final void decl_list() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST decl_list_AST = null;
		
		try {      // for error handling
			decl();
			{
			_loop93:
			do {
				// The loop goes on while the next token is a declaration keyword. Any other token
				// ends the list and is left for selector() to match.
				if ((LA(1)==LOCAL||LA(1)==OPTIONAL||LA(1)==REQUIRED)) {
					decl();
				}
				else {
					break _loop93;
				}
				
			} while (true);
			}
		}
		catch (RecognitionException ex) {
			// Recovery skips the bad token, then every token up to one in _tokenSet_0, and leaves
			// unwind set for policy() to clear.
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_0);
		}
		returnAST = decl_list_AST;
	}
	
	/**
	 * Parses SELECTOR, a statement list and END, and returns the statement list itself with no
	 * SELECTOR node above it. A failed list gives null with unwind set, which policy() reads.
	 */
	public final void selector() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST selector_AST = null;
		Token  s = null;
		WM_AST s_AST = null;
		Token  selectorEND = null;
		WM_AST selectorEND_AST = null;
		WM_AST st_AST = null;
		
		try {      // for error handling
            
            boolean wmRuleError = false;
            
			s = LT(1);
			s_AST = (WM_AST)astFactory.create(s);
			match(SELECTOR);
			processing = SELECTOR;
			stat_list();
				st_AST = (WM_AST)returnAST;
				WM_AST sList = null;
				
				if(unwind)
				{
					wmRuleError = true;
					unwind = false;
					sList = null;
				}
				else
				{
					sList = st_AST;
				}
				
			selectorEND = LT(1);
			selectorEND_AST = (WM_AST)astFactory.create(selectorEND);
			match(END);
				// The root that the ANTLR code built is replaced by the hand-built list. The child
				// pointer and advanceChildToEnd keep currentAST in step with that new root, as the
				// other rules also do.
				selector_AST = (WM_AST)currentAST.root;
				
				if (wmRuleError)
				{
                	/* if there was an error don't return the tree */				
                    wmPolicyError = true;
					unwind = true;
        	        wmRuleError = false;
					selector_AST = null;
	            }    
				else
				{
					selector_AST = sList;	
				}	            
				currentAST.root = selector_AST;
				currentAST.child = selector_AST!=null &&selector_AST.getFirstChild()!=null ?
					selector_AST.getFirstChild() : selector_AST;
				currentAST.advanceChildToEnd();
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_1);
		}
		returnAST = selector_AST;
	}
	
	/**
	 * Mirror of selector() for the PROVIDER section. A failure returns null and leaves unwind set
	 * for policy().
	 */
	public final void provider() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST provider_AST = null;
		Token  p = null;
		WM_AST p_AST = null;
		Token  providerEND = null;
		WM_AST providerEND_AST = null;
		WM_AST st_AST = null;
		
		try {      // for error handling
            
            boolean wmRuleError = false;
		
			p = LT(1);
			p_AST = (WM_AST)astFactory.create(p);
			match(PROVIDER);
			processing = PROVIDER;
			stat_list();
				st_AST = (WM_AST)returnAST;
				WM_AST sList = null;
				
				if(unwind)
				{
					wmRuleError = true;
					unwind = false;
					sList = null;
				}
				else
				{
					sList = st_AST;
				}
				
			providerEND = LT(1);
			providerEND_AST = (WM_AST)astFactory.create(providerEND);
			match(END);
				provider_AST = (WM_AST)currentAST.root;
				
				if ( wmRuleError )
				{
					wmPolicyError = true;
					unwind = true;
	                wmRuleError = false;
					provider_AST = null;
            	}
            	else
            	{
            		provider_AST = sList;
            	}
            	
				currentAST.root = provider_AST;
				currentAST.child = provider_AST !=null && provider_AST.getFirstChild()!=null ?
					provider_AST.getFirstChild() : provider_AST;
				currentAST.advanceChildToEnd();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_2);
		}
		returnAST = provider_AST;
	}		
	
	/**
	 * Parses one or more statements into a flat sibling list. astFactory.make with a null first
	 * slot links sList and the new statement side by side instead of nesting them, so three
	 * statements come back as s1, s2, s3 with no common parent.
	 */
	public final void stat_list() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST stat_list_AST = null;
		WM_AST st1_AST = null;
		WM_AST st2_AST = null;
		
		try {      // for error handling

            WM_AST s = null;
       		WM_AST sList = null;
            WM_AST tempList = null;
			boolean wmRuleError = false;
		
			stat();
				st1_AST = (WM_AST)returnAST;
				
				// A failed statement is noted, but parsing goes on, so later statements are still
				// checked and their errors are reported in the same pass.
				if(unwind)
				{
					unwind = false;
					wmRuleError = true;
				}	
				else	
				{
					sList = st1_AST;
				}			
			
			for (;;) {
				// Another statement follows while the next token is in _tokenSet_3; anything else
				// ends the list.
				if ((_tokenSet_3.member(LA(1)))) {
					stat();
						st2_AST = (WM_AST)returnAST;
						
						// The failed statement does not join the list, and wmRuleError makes the
						// whole list null at the end.
						if ( unwind)
						{
							unwind = false;
							wmRuleError = true;
							continue;
						}
						s = st2_AST;
						
					if(sList != null)
						tempList = ((WM_AST)astFactory.make( (new ASTArray(3)).add(null).add(sList).add(s)));
					else
						tempList = s;
						
					if (tempList !=  null)
					{
						sList = tempList;
						s = null;
					}
					else
					{
						wmPolicyError = true;
						s = null;
					}
				}
				else {
					break;
				}
				
			}
				stat_list_AST = (WM_AST)currentAST.root;
				
				// If any statement failed, the entire list is dropped and unwind is raised, so
				// selector(), provider() or if_stat() sees one failure for the whole block. For
				// the statements ok, bad, ok, both good ones are parsed and checked, but null is
				// returned.
				if ( wmRuleError )
				{
					wmPolicyError = true;
					unwind = true;
	                s = null;
	                sList = null;
            	}
            	else
            	{
            		stat_list_AST = sList;
            	}
            	
				currentAST.root = stat_list_AST;
				currentAST.child = stat_list_AST!=null && stat_list_AST.getFirstChild()!=null ?
					stat_list_AST.getFirstChild() : stat_list_AST;
				currentAST.advanceChildToEnd();
			}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_4);
        }
		returnAST = stat_list_AST;
	}
	
	/**
	 * Reads one type keyword and returns a fresh node of that token type. decl() reads the
	 * declared type back from the node's getType().
	 */
	public final void type() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST type_AST = null;
		
		try {      // for error handling
			int symType;
			switch ( LA(1)) {
			case BOOLEAN:
				{
					WM_AST tmp3_AST = null;
					tmp3_AST = (WM_AST)astFactory.create(LT(1));
					match(BOOLEAN);
					symType = BOOLEAN;
					break;
				}
			case INT:
				{
					WM_AST tmp1_AST = null;
					tmp1_AST = (WM_AST)astFactory.create(LT(1));
					match(INT);
					symType = INT;
					break;
				}
			case NETADDRESS:
				{
					WM_AST tmp4_AST = null;
					tmp4_AST = (WM_AST)astFactory.create(LT(1));
					match(NETADDRESS);
					symType = NETADDRESS;
					break;
				}
			case TIME:
				{
					WM_AST tmp2_AST = null;
					tmp2_AST = (WM_AST)astFactory.create(LT(1));
					match(TIME);
					symType = TIME;
					break;
				}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			}
				// The node built by the ANTLR code is replaced by makeNode, so the type node
				// carries nodeType 1, as the class node in decl() does.
				type_AST = (WM_AST)currentAST.root;
				type_AST = makeNode(1, symType);
				currentAST.root = type_AST;
				currentAST.child = type_AST!=null && type_AST.getFirstChild()!=null ?
					type_AST.getFirstChild() : type_AST;
				currentAST.advanceChildToEnd();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			// After a bad type keyword, recovery stops at a token in _tokenSet_5 and null is
			// returned. decl() checks for that null.
			consumeUntil(_tokenSet_5);
        }
		returnAST = type_AST;
	}
	
	/**
	 * Parses one declaration: a class keyword, a type, then one or more comma-separated names,
	 * each with an optional := initializer, and a closing semicolon. It checks every name against
	 * the class and type and, on success, hands the built tree to processDecl. No tree is
	 * returned, because the names exist only in the symbol table.
	 */
	public final void decl() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST decl_AST = null;
		WM_AST ty_AST = null;
		Token id = null;
		WM_AST id_AST = null;
		WM_AST ex_AST = null;
		Token id2 = null;
		WM_AST id2_AST = null;
		WM_AST ex2_AST = null;
		
		try {      // for error handling

            boolean error = false, eFlag = false, wmRuleError = false, rc = false;
			
            WM_AST identList = null;
            WM_AST e = null;
            WM_AST declClass = null;
            WM_AST ident = null;
            WM_AST declType = null;
            WM_AST tempList = null;
            WM_AST tempNode = null;
			
			// Line of the class keyword. It is used in the error for the first name and in
			// processDecl's duplicate messages; later names report their own line.
			int line = LT(1).getLine();
            int declClassToken;
			switch ( LA(1)) {
			case LOCAL:
				{
					WM_AST tmp5_AST = null;
					tmp5_AST = (WM_AST)astFactory.create(LT(1));
					match(LOCAL);
					declClassToken = LOCAL;
					break;
				}
			case OPTIONAL:
				{
					WM_AST tmp6_AST = null;
					tmp6_AST = (WM_AST)astFactory.create(LT(1));
					match(OPTIONAL);
					declClassToken = OPTIONAL;
					break;
				}
			case REQUIRED:
				{
					WM_AST tmp7_AST = null;
					tmp7_AST = (WM_AST)astFactory.create(LT(1));
					match(REQUIRED);
					declClassToken = REQUIRED;
					break;
				}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			}
			// Built with the keyword's own token type, so processDecl can read LOCAL, OPTIONAL or
			// REQUIRED back as symClass.
			declClass = makeNode(1, declClassToken);
			type();
				ty_AST = (WM_AST)returnAST;
				declType = ty_AST;
				// type() has reported a bad type and stopped at the next identifier. The rest of
				// the declaration is skipped, as decl's own recovery does.
				if (declType == null)
				{
					unwind = false;
					consumeUntil(_tokenSet_6);
					return;
				}
			id = LT(1);
			id_AST = (WM_AST)astFactory.create(id);
			match(IDENTIFIER);
				ident = id_AST;
				ident.nodeType = 2;
				// The identifier takes the declared type as its dataType, whether or not an
				// initializer follows.
				ident.dataType = declType.getType();
			switch ( LA(1)) {
			case SEMI:
			case COMMA:
				{
					break;
				}
			case ASSIGN:	// ":="
				{
					WM_AST tmp11_AST = null;
					tmp11_AST = (WM_AST)astFactory.create(LT(1));
					match(ASSIGN);
					eFlag = true;
					expr();
						ex_AST = (WM_AST)returnAST;
						
						// A failed initializer leaves e null. Because eFlag is already true, the
						// check below then rejects the name.
						if(unwind)
							unwind = false;
						else
							e = ex_AST;
					break;
				}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			}
			
			// Rules for each name, first match wins. REQUIRED must have no initializer, OPTIONAL
			// must have one, and an initializer must parse and have the declared type; LOCAL
			// allows either form. REQUIRED INT limit := 5; and OPTIONAL INT x; both fail, and
			// LOCAL BOOLEAN f := 3; fails because INT differs from BOOLEAN.
			if( declClassToken == REQUIRED && eFlag )
			{
				error = true;
			}
			else if (declClassToken == OPTIONAL && !eFlag)
			{
				error = true;
			}
			else if ( eFlag && e == null )
			{
				error = true;
			}
			else if ( e != null && declType.getType() != e.dataType )
			{
				error = true;
			}
			else if ( ident == null )
			{
				error = true;
			}
			else
			{
				if ( e!=null)
				{
					// The initializer becomes the identifier's first child, which is where
					// processDecl looks for it.
					identList = ((WM_AST)astFactory.make( (new ASTArray(2)).add(ident).add(e)));
				}
				else
				{
					identList = ident;				
				}
					
				if (identList == null)
				{
					error = true;
				}	
				else
				{
					e = null;
					ident = null;
				}
			}
			
			// A bad name is reported and dropped. The remaining names are still parsed, but
			// wmRuleError keeps the whole declaration out of the symbol table.
			if (error)
			{
				wmRuleError = true;
				reportLocalizedError("WMERR_DECL_ERR", new Object[]{String.valueOf(line)} );
				e = null;
				ident = null;
			}
				
			// The flags are reset so each following name is judged on its own.
			error = false;
			eFlag = false;
			
			for (;;) {
				if ((LA(1)==COMMA)) {
					WM_AST tmp12_AST = null;
					tmp12_AST = (WM_AST)astFactory.create(LT(1));
					match(COMMA);
					id2 = LT(1);
					id2_AST = (WM_AST)astFactory.create(id2);
					match(IDENTIFIER);
						ident = id2_AST;
						ident.nodeType = 2;
						ident.dataType = declType.getType();
					switch ( LA(1)) {
					case SEMI:
					case COMMA:
						{
							break;
						}
					case ASSIGN:
						{
							WM_AST tmp14_AST = null;
							tmp14_AST = (WM_AST)astFactory.create(LT(1));
							match(ASSIGN);
							eFlag = true;
							expr();
								ex2_AST = (WM_AST)returnAST;
								
								if( unwind )
									unwind = false;
								else
									e = ex2_AST;
							break;
						}
					default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
					}
					
					// The same rules as for the first name apply here, but the errors report the
					// line of this name.
					if( declClassToken == REQUIRED && eFlag )
					{
						error = true;
					}
					else if (declClassToken == OPTIONAL && !eFlag)
					{
						error = true;
					}
					else if ( eFlag && e == null )
					{
						error = true;
					}
					else if ( e != null && declType.getType() != e.dataType )
					{
						error = true;
					}
					else if ( ident == null )
					{
						error = true;
					}
					else
					{
						if ( e!=null)
						{
							tempNode = ((WM_AST)astFactory.make( (new ASTArray(2)).add(ident).add(e)));
						}
						else
						{
							tempNode = ident;
						}
							
						if (tempNode == null)
						{
							error = true;
						}	
						else
						{
							ident = null;
							e = null;
						
							if (identList != null)
							{
								// A null first slot again, so the new name is appended to the flat
								// list: a, b and c end up as three siblings under the type node.
								tempList = ((WM_AST)astFactory.make( (new ASTArray(3)).add(null).add(identList).add(tempNode)));
							}
							else
							{
								tempList = tempNode;
							}
								
							if (tempList == null)
							{
								error = true;
							}
							else
							{
								identList = tempList;
								tempList = null;
								tempNode = null;
							}
						}
					}
					
					if (error)
					{
						error = false;
						wmRuleError = true;
						reportLocalizedError("WMERR_DECL_ERR", new Object[]{String.valueOf(id2.getLine())} );						
						tempNode = null;
						e = null;
						ident = null;
					}
						
					error = false;
					eFlag = false;
				}
				else {
					break;
				}
				
			}
			WM_AST tmp15_AST = null;
			tmp15_AST = (WM_AST)astFactory.create(LT(1));
			// The declaration has to end with a semicolon; a missing one throws to the catch block
			// below.
			match(SEMI);	// ";"
				
				// Only a declaration with no bad name reaches processDecl, wrapped as the class
				// node over the type node over the names. A processDecl failure, such as a
				// duplicate name, still marks the policy as failed but clears the rule flags, so
				// parsing of the sections is not affected.
				if ( !wmRuleError )
				{
					if (identList != null)
					{
						tempList = ((WM_AST)astFactory.make( (new ASTArray(2)).add(declClass).add(((WM_AST)astFactory.make( (new ASTArray(2)).add(declType).add(identList))))));
						
						if( tempList != null)
						{
							declType = null;
							declClass = null;
							identList = null;
							rc = processDecl(tempList, line );
							tempList = null;
		                    if ( !rc )
							{
	    		                wmPolicyError = true;
				        	    wmRuleError = false;
	                			unwind = false;
	                		}	
						}
						else
							 wmRuleError = true;
					}
					else
					{
						 wmRuleError = true;
					}
         	    }	
            	
            	// Here unwind is cleared rather than set. A bad declaration marks the policy as
            	// failed, and decl_list() still carries on with the next declaration.
            	if( wmRuleError)
                {
    	            unwind = false;
        	        wmPolicyError = true;
            	}
           		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			// Recovery skips the bad token and then every token up to one in _tokenSet_6, the same
			// set the type() failure path above uses.
			consumeUntil(_tokenSet_6);
			}
		returnAST = decl_AST;
	}
	
	/**
	 * Top of the expression rules, which nest from the loosest binding to the tightest: OR, AND,
	 * NOT, one relational operator, + and -, MOD * /, BITOR, BITAND, BITNOT, unary sign, then the
	 * base forms. So a * b BITOR c groups as a * (b BITOR c). Returns the OR-level tree, or null
	 * with unwind left set.
	 */
	public final void expr() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST expr_AST = null;
		WM_AST ex_AST = null;
		
		try {      // for error handling
			expr_logicalor();
				ex_AST = (WM_AST)returnAST;
				expr_AST = (WM_AST)currentAST.root;
				
				if( !unwind )
					expr_AST = ex_AST;
					
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null && expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_7);
		}
		returnAST = expr_AST;
	}
	
	/**
	 * Wraps the statement chosen by the next token in a STAT node: IF, PRINT, RETURN, or an
	 * identifier that starts an assignment.
	 */
	public final void stat() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST stat_AST = null;
		WM_AST if_AST = null;
		WM_AST ret_AST = null;
		WM_AST ass_AST = null;
		WM_AST pri_AST = null;
		
		try {      // for error handling

            WM_AST statNode = null;
            WM_AST statToken = null;
			boolean wmRuleError = false;
           
			switch ( LA(1)) {
			case IF:
				{
					if_stat();
						if_AST = (WM_AST)returnAST;
						statNode = if_AST;
					
					break;
				}
			case PRINT:
				{
					print_stat();
						pri_AST = (WM_AST)returnAST;
						statNode = pri_AST;
					
					break;
				}
			case RETURN:
				{
					return_stat();
						ret_AST = (WM_AST)returnAST;
						statNode = ret_AST;
					
					break;
				}
			case IDENTIFIER:
				{
					assignment_stat();
						ass_AST = (WM_AST)returnAST;
						statNode = ass_AST;
					
					break;
				}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			}
				stat_AST = (WM_AST)currentAST.root;
				
				// A failed sub-statement returns no node and leaves unwind set. This rule passes
				// that flag on to stat_list() untouched.
				if (!unwind)
				{
                	if (	(statNode!= null) && ((statToken = (WM_AST)astFactory.create(STAT)) != null))
                	{
                    	statToken.nodeType = 1;
                    	// statNode brings its siblings along, so a statement built as several
                    	// nodes, such as RETURN x or an IF with ELSE, becomes a run of children
                    	// under one STAT.
                    	stat_AST = ((WM_AST)astFactory.make( (new ASTArray(2)).add(statToken).add(statNode)));
                    	
                    	if (stat_AST != null)
                    	{
                    		statToken = null;
                    		statNode = null;
                    	}	
                    	else
                    		wmRuleError = true;
                	}	
                	else
                    	wmRuleError = true;
            	}
            	
            	if( wmRuleError)
                {
                    unwind = true;
                    wmPolicyError = true;
                    wmRuleError = false;
                    statNode = null;
                    statToken = null;
            	}
				currentAST.root = stat_AST;
				currentAST.child = stat_AST!=null && stat_AST.getFirstChild()!=null ?
					stat_AST.getFirstChild() : stat_AST;
				currentAST.advanceChildToEnd();
			}
			
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_8);
		}
		returnAST = stat_AST;
	}
	
	/**
	 * Parses IF cond THEN stats, any number of ELSIF cond THEN stats, an optional ELSE stats, and
	 * END. The result is a flat sibling list: an IF node with cond and stats as children, then one
	 * ELSIF node per branch, then an ELSE node, so stat() sees all of them as children of STAT.
	 */
	public final void if_stat() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST if_stat_AST = null;
		Token  iftok = null;
		WM_AST iftok_AST = null;
		WM_AST iff_AST = null;
		WM_AST then_AST = null;
		Token  elsiftok = null;
		WM_AST elsiftok_AST = null;
		WM_AST elsif_AST = null;
		WM_AST elseifthen_AST = null;
		WM_AST else_AST = null;
		
		try {      // for error handling

                    WM_AST tokenAst = null;
                    WM_AST list = null;
                    WM_AST tempList = null;
                    WM_AST ifStatList = null;
                    WM_AST eifStatList = null;
                    WM_AST ifExpr = null;
                    WM_AST eifExpr = null;
                    WM_AST eStatList = null;
                    boolean wmRuleError = false;
               
               		iftok = LT(1);
					iftok_AST = (WM_AST)astFactory.create(iftok);
					match(IF);
					expr();
						iff_AST = (WM_AST)returnAST;
						
						// A failed condition or body still lets the rest of the statement be
						// parsed, so its errors are reported too, but wmRuleError drops the whole
						// IF at the end.
						if (unwind)
						{
							unwind = false;
							wmRuleError = true;
						}
							
						ifExpr = iff_AST;
					WM_AST tmp16_AST = null;
					tmp16_AST = (WM_AST)astFactory.create(LT(1));
					match(THEN);
					stat_list();
						then_AST = (WM_AST)returnAST;
						
						if( unwind )
						{
							unwind = false;
							wmRuleError = true;
						}
							
						ifStatList = then_AST;
						
						// The IF condition must be BOOLEAN. IF DayOfWeek THEN is rejected, while
						// IF DayOfWeek = MONDAY THEN passes because expr_relational marks its tree
						// BOOLEAN.
						if( ifExpr != null && ifExpr.dataType != BOOLEAN )
						{
							reportLocalizedError("WMERR_NONBOOLEAN_COND", new Object[]{String.valueOf(iftok.getLine())} );
							wmRuleError = true;
						}
						
					{
					_loop56:
					do {
						// Each ELSIF adds one node holding its condition and body to list, in
						// source order.
						if ((LA(1)==ELSIF)) {
							elsiftok = LT(1);
							elsiftok_AST = (WM_AST)astFactory.create(elsiftok);
							match(ELSIF);
							expr();
								elsif_AST = (WM_AST)returnAST;
								
								if( unwind )
									unwind = false;
								else
									eifExpr = elsif_AST;
							WM_AST tmp17_AST = null;
							tmp17_AST = (WM_AST)astFactory.create(LT(1));
							match(THEN);
							stat_list();
								elseifthen_AST = (WM_AST)returnAST;
								
								if( unwind )
									unwind = false;
								else
									eifStatList = elseifthen_AST;
									
								if ( eifExpr != null && eifExpr.dataType != BOOLEAN )/* check for non boolean */
								{
									reportLocalizedError("WMERR_NONBOOLEAN_COND", new Object[]{ String.valueOf(elsiftok.getLine())} );                 
								}
								else if ( list == null && eifExpr != null && eifStatList != null)
								{
									// The first ELSIF starts list; later ones are appended after
									// it through a null first slot.
									tempList = ((WM_AST)astFactory.make( (new ASTArray(3)).add(makeNode(1, ELSIF)).add(eifExpr).add(eifStatList)));
								}
								else if ( eifExpr != null && eifStatList != null)
								{
									tempList = ((WM_AST)astFactory.make( (new ASTArray(3)).add(null).add(list).add(((WM_AST)astFactory.make( (new ASTArray(3)).add(makeNode(1, ELSIF)).add(eifExpr).add(eifStatList))))));
                		        }
								
								if( tempList == null)
								{
									wmPolicyError = true;
									eifExpr = null;
									eifStatList = null;
 	              		    	}	
 	              		    	else
 	              		    	{
									eifExpr = null;
									eifStatList = null;
									list = tempList;
								}       
						}
						else {
							break _loop56;
						}
						
					} while (true);
					}
					{
					switch ( LA(1)) {
					case ELSE:
						{
							WM_AST tmp18_AST = null;
							tmp18_AST = (WM_AST)astFactory.create(LT(1));
							match(ELSE);
							stat_list();
								else_AST = (WM_AST)returnAST;
								
								if (unwind)
								{
									unwind = false;
									break;
								}
								eStatList = else_AST;
									
								tokenAst = makeNode(1, ELSE);
								if ( tokenAst != null)
								{
									if( list == null)
									{
										// With no ELSIF, the ELSE node alone forms the list;
										// otherwise it goes after the last ELSIF.
										tempList = ((WM_AST)astFactory.make( (new ASTArray(2)).add(tokenAst).add(eStatList)));
									}
									else
									{
										tempList = ((WM_AST)astFactory.make( (new ASTArray(3)).add(null).add(list).add(((WM_AST)astFactory.make( (new ASTArray(2)).add(tokenAst).add(eStatList))))));
                					}
									
									if ( tempList != null)
									{
										list = tempList;
										tokenAst = null;
										eStatList = null;
									}
									else
										wmPolicyError = true;
                				}	
                				else
                					wmPolicyError = true;
							break;
						}
					case END:
						{
							break;
						}
					default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
					}
					}
					WM_AST tmp19_AST = null;
					tmp19_AST = (WM_AST)astFactory.create(LT(1));
					match(END);
						if_stat_AST = (WM_AST)currentAST.root;
						
						// The IF node is built only here, once its condition and body are both
						// known to be good. The ELSIF and ELSE list follows it as siblings.
						if ( !wmRuleError )
						{
							tokenAst = makeNode(1, IF);
							if ( tokenAst != null)
							{
								if( list == null)
								{
									tempList = ((WM_AST)astFactory.make( (new ASTArray(3)).add(tokenAst).add(ifExpr).add(ifStatList)));
								}
								else
								{
									tempList = ((WM_AST)astFactory.make( (new ASTArray(3)).add(null).add(((WM_AST)astFactory.make( (new ASTArray(3)).add(tokenAst).add(ifExpr).add(ifStatList)))).add(list)));
	                			}
								
								if ( tempList != null)
								{
									if_stat_AST = tempList;
								}
								else
									wmRuleError = true;
	                		}	
	                		else
	                			wmRuleError = true;
						}
						
						if( wmRuleError)
						{
							wmPolicyError = true;
							unwind = true;
	                	}
	                	
						currentAST.root = if_stat_AST;
						currentAST.child = if_stat_AST!=null && if_stat_AST.getFirstChild()!=null ?
							if_stat_AST.getFirstChild() : if_stat_AST;
						currentAST.advanceChildToEnd();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_8);
		}
		returnAST = if_stat_AST;
	}
	
	/**
	 * Parses RETURN, an expression and a semicolon, and accepts only an INT expression. RETURN
	 * SEND; passes because SEND is the number 1, while RETURN TRUE; gives WMERR_INVALID_RETURN.
	 */
	public final void return_stat() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST return_stat_AST = null;
		Token  ret = null;
		WM_AST ret_AST = null;
		WM_AST exp_AST = null;
		
		try {      // for error handling

            WM_AST retExpr = null, retToken = null;
            boolean wmRuleError = false;
           
			ret = LT(1);
			ret_AST = (WM_AST)astFactory.create(ret);
			match(RETURN);
			expr();
				exp_AST = (WM_AST)returnAST;
				
				if( unwind)
				{
					// The ";" is still read, so the section goes on after the failed statement.
					match(SEMI);
					return;
				}
					
				retExpr = exp_AST;
			WM_AST tmp20_AST = null;
			tmp20_AST = (WM_AST)astFactory.create(LT(1));
			match(SEMI);
				return_stat_AST = (WM_AST)currentAST.root;
			
			if( retExpr.dataType != INT )
			{
				reportLocalizedError("WMERR_INVALID_RETURN", new Object[]{ String.valueOf(ret.getLine())} );
				wmRuleError = true;
			}
			else
			{
				retToken = makeNode(1, RETURN);
				if( retToken != null )
				{
					// With a null first slot, RETURN and its expression come back as siblings, not
					// as parent and child.
					return_stat_AST = ((WM_AST)astFactory.make( (new ASTArray(3)).add(null).add(retToken).add(retExpr)));
                	if ( return_stat_AST == null)
                		wmRuleError = true;
                }
                else
                	wmRuleError = true;
			}
				
            if( wmRuleError )
				{
					wmRuleError = false;
					wmPolicyError = true;
					unwind = true;
	            }
				currentAST.root = return_stat_AST;
				currentAST.child = return_stat_AST!=null && return_stat_AST.getFirstChild()!=null ?
					return_stat_AST.getFirstChild() : return_stat_AST;
				currentAST.advanceChildToEnd();
			}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_8);
			}
		returnAST = return_stat_AST;
	}
	
	/**
	 * Parses name := expr ; or name.member := expr ;, and checks that the name is declared, is not
	 * a SYSTEM symbol, and that the types agree. The result is an ASSIGN node over the name and
	 * the value, or over a DOT node (name, member) and the value, with the member's offset in the
	 * member node's number field where the member table has one.
	 */
	public final void assignment_stat() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST assignment_stat_AST = null;
		Token  id = null;
		WM_AST id_AST = null;
		Token  dotid = null;
		WM_AST dotid_AST = null;
		WM_AST exp_AST = null;
		
		try {      // for error handling
			
            WM_AST ident = null;
            WM_AST member = null;
            WM_AST assign = null;
            WM_AST value = null;
            WM_AST temp = null;
            WM_AST memberDelim = null;
       
            boolean wmRuleError = false;
               
			id = LT(1);
			id_AST = (WM_AST)astFactory.create(id);
			match(IDENTIFIER);
				// Fresh nodes are built for the name and the member instead of reusing the parsed
				// tokens, so each keeps its text and gets its nodeType.
				ident = makeNode(2, IDENTIFIER, id.getText());
			switch ( LA(1)) {
			case ASSIGN:
				{
					break;
				}
			case DOT:	// "."
				{
					WM_AST tmp21_AST = null;
					tmp21_AST = (WM_AST)astFactory.create(LT(1));
					match(DOT);
						memberDelim = makeNode(1, DOT);
							
					dotid = LT(1);
					dotid_AST = (WM_AST)astFactory.create(dotid);
					match(IDENTIFIER);
						member = makeNode(2, IDENTIFIER, dotid.getText());
					break;
				}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			}
			WM_AST tmp23_AST = null;
			tmp23_AST = (WM_AST)astFactory.create(LT(1));
			match(ASSIGN);
				assign = makeNode(1, ASSIGN);
			expr();
				exp_AST = (WM_AST)returnAST;
				
				// A failed value leaves value null, which sends the statement to the error branch
				// below; the semicolon is still matched first.
				if(unwind)
					value = null;
				else
					value = exp_AST;
			WM_AST tmp24_AST = null;
			tmp24_AST = (WM_AST)astFactory.create(LT(1));
			match(SEMI);
				assignment_stat_AST = (WM_AST)currentAST.root;
			
            if (		(ident != null) &&
                		((memberDelim == null) || (member != null)) &&
	                	(assign != null) &&
			            (value != null)
           		)
			{
				// The lookup uses the same name cut as the declarations, so only declared names
				// and system names are found.
				SymbolNode idNode = getSymbol(loadingPolicy.symbolTable, id.getText());
				
				if( idNode == null)	/* check to see if variable is declared */
				{
					reportLocalizedError("WMERR_SYMBOL_NOT_FOUND", new Object[]{String.valueOf(id.getLine()), id.getText()} );
					wmRuleError = true;
				}
				else
				{
					ident.ident = idNode;
		            ident.dataType = idNode.symType;
					
	           		// System variables such as Now or TrafficType are read-only, so Now := Now; is
	           		// rejected here.
	           		if (idNode.symClass == SYSTEM )
	           		{
						reportLocalizedError("WMERR_ASSIGNMENT_TO_SYSTEM", new Object[]{ String.valueOf(id.getLine())} );
						wmRuleError = true;
					}
				}	
			}
			else
            	wmRuleError = true;

 			// A member of a non-address symbol. Only TIME has members here, so an INT or BOOLEAN
 			// name with a member fails the lookup. With LOCAL TIME t;, the statement t.hour := 5;
 			// finds hour with type INT and offset 4, stores 4 in the member node, and builds
 			// ASSIGN over (DOT t hour) and 5, while t.sec := 1; gives WMERR_MEMBER_NOT_FOUND.
 			if (!wmRuleError && (member != null) && /* member of a non-address variable */
		    	!(ident.dataType == NETADDRESS ))
			{
				MemberInfo mInfo = GetMemberInfo(ident.ident, member.getText());

				if (mInfo == null)
				{
					reportLocalizedError("WMERR_MEMBER_NOT_FOUND", new Object[]{ String.valueOf(dotid.getLine()) , member.getText()} );
					wmRuleError = true;
				}
				else
				{
					memberDelim.dataType = mInfo.memberType;
					member.dataType = mInfo.memberType;
					member.number = mInfo.memberOffset;

					if( mInfo.memberType != value.dataType)
					{
						reportLocalizedError("WMERR_TYPE_MISMATCH", new Object[]{ String.valueOf(id.getLine()) } );
						wmRuleError = true;
					}
					else
					{
						temp = ((WM_AST)astFactory.make( (new ASTArray(3)).add(memberDelim).add(ident).add(member)));
				    	
				    	if (temp != null)
				    	{
							memberDelim = null;
							ident = null;
							member = null;
                		}    
						
                		assignment_stat_AST = ((WM_AST)astFactory.make( (new ASTArray(3)).add(assign).add(temp).add(value)));
						
						if( assignment_stat_AST != null)
						{
							assign = null;
							value = null;
							temp = null;
            			}
            			else
            				wmRuleError = true;
					}
				}
			}
			else if( !wmRuleError && (member != null )) /* member of a network address variable (variant) */
			{
                // A member of a NETADDRESS symbol. The value must be INT, SYSTEM members such as
                // length are refused, and a name found by neither GetMemberInfo nor
                // VerifyVariantMemberName is unknown. n.a := 10; passes and n.length := 4; is
                // refused.
                if( value.dataType != INT)
                {
   		            reportLocalizedError("WMERR_TYPE_MISMATCH", new Object[]{ String.valueOf(id.getLine()) } );
   		            wmRuleError = true;
           	    }
				
                MemberInfo mInfo = GetMemberInfo(ident.ident, member.getText());
                if( (mInfo != null) && (mInfo.memberClass == SYSTEM) )
                {
   		            reportLocalizedError("WMERR_ASSIGNMENT_TO_SYSTEM", new Object[]{ String.valueOf(id.getLine())} );
		            wmRuleError = true;
           	    }
                else if( (mInfo == null) && VerifyVariantMemberName(ident.ident, member.getText()) == false)
                {
					reportLocalizedError("WMERR_MEMBER_NOT_FOUND", new Object[]{ String.valueOf(dotid.getLine()), member.getText()} );
           		    wmRuleError = true;
				}
                else
                {
            		temp = ((WM_AST)astFactory.make( (new ASTArray(3)).add(memberDelim).add(ident).add(member)));
             	
             		if (temp != null)
             		{
             			memberDelim = null;
						ident = null;
						member = null;
					}
					
                    assignment_stat_AST = ((WM_AST)astFactory.make( (new ASTArray(3)).add(assign).add(temp).add(value)));
                    
                    if ( assignment_stat_AST != null )
                    {
						assign = null;
						value = null;
						temp = null;
               	  	}
               	  	else
               	  		wmRuleError = true;
				}
			}
			else if(!wmRuleError)	/* no member; the types have to match */
			{
				// A whole-variable assignment. The declared type and the value's type must match
				// exactly, so an INT variable cannot take TRUE.
				if ( ident.dataType != value.dataType )
				{
					reportLocalizedError("WMERR_TYPE_MISMATCH", new Object[]{ String.valueOf(id.getLine())} );
					wmRuleError = true;
			    }
			    else
			    {
                	temp = ((WM_AST)astFactory.make( (new ASTArray(3)).add(assign).add(ident).add(value)));

                	if (temp != null)
                	{
						assign = null;
						value = null;
						ident = null;
                		assignment_stat_AST = temp;
						temp = null;
                	}
					else
						wmRuleError = true;
                }
			}		

            if ( wmRuleError )
            {
                wmPolicyError = true;
				unwind = true;
   		    }
				currentAST.root = assignment_stat_AST;
				currentAST.child = assignment_stat_AST!=null && assignment_stat_AST.getFirstChild()!=null ?
					assignment_stat_AST.getFirstChild() : assignment_stat_AST;
				currentAST.advanceChildToEnd();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_8);
			}
		returnAST = assignment_stat_AST;
	}
	
	/**
	 * Parses PRINT, an expression list and a semicolon into a PRINT node whose children are the
	 * list items, with the COMMA nodes between them included.
	 */
	public final void print_stat() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST print_stat_AST = null;
		WM_AST expl_AST = null;
		
		try {      // for error handling
                                   
            WM_AST printToken = null;
            WM_AST args = null;
            WM_AST printExprTree = null;
			boolean wmRuleError = false;    
                       
			WM_AST tmp25_AST = null;
			tmp25_AST = (WM_AST)astFactory.create(LT(1));
			match(PRINT);
			 	printToken = makeNode(1, PRINT);
				
				if( printToken == null )
					wmRuleError = true;
					
			expr_list();
				expl_AST = (WM_AST)returnAST;
				
				if(unwind)
				{
					wmRuleError = true;
					unwind = false;
				}
				else
				{
			 		args = expl_AST;
				}
			WM_AST tmp26_AST = null;
			tmp26_AST = (WM_AST)astFactory.create(LT(1));
			match(SEMI);
				print_stat_AST = (WM_AST)currentAST.root;

            	// On any failure printExprTree stays null, which the check below turns into a rule
            	// error.
            	if ( ! wmRuleError )
				{
                	printExprTree = ((WM_AST)astFactory.make( (new ASTArray(2)).add(printToken).add(args)));
				}   
				if( printExprTree != null )
					print_stat_AST = printExprTree;
				else
					wmRuleError = true;
				
				currentAST.root = print_stat_AST;
				currentAST.child = print_stat_AST!=null && print_stat_AST.getFirstChild()!=null ?
					print_stat_AST.getFirstChild() : print_stat_AST;
				currentAST.advanceChildToEnd();
			
            if( wmRuleError )
				{
					wmPolicyError = true;
					unwind = true;
	            }
				}
			
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_8);
			}
		returnAST = print_stat_AST;
	}
	
	/**
	 * Parses one or more comma-separated expressions into a flat list that keeps a COMMA node
	 * between items, so PRINT 'x', n; yields the siblings 'x', COMMA, n. Items may be of any type.
	 */
	public final void expr_list() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST expr_list_AST = null;
		WM_AST ex_AST = null;
		WM_AST ex2_AST = null;
		
		try {      // for error handling
            
            WM_AST list = null;
            WM_AST tempList = null;
            WM_AST commaNode = null;
            WM_AST exprNode = null;
       
			expr();
				ex_AST = (WM_AST)returnAST;
				
				if(unwind)
					unwind = false;
				else
				 	list = ex_AST;
			{
			_loop70:
			do {
				if ((LA(1)==COMMA)) {	// ","
					WM_AST tmp27_AST = null;
					tmp27_AST = (WM_AST)astFactory.create(LT(1));
					match(COMMA);
					expr();
						ex2_AST = (WM_AST)returnAST;
						
						// A failed item is skipped, and the loop goes on to the next comma.
						if(unwind)
						{
							unwind = false;
							continue;
						}
						exprNode = ex2_AST;
						commaNode = makeNode(1, COMMA);
							
						if ( commaNode == null )
							wmPolicyError = true;
						
						// When list already has items, the comma and the new item are appended.
						// When every earlier item failed, the new item starts the list with no
						// leading comma.
						if ( list != null && commaNode != null && exprNode != null )
							tempList = ((WM_AST)astFactory.make( (new ASTArray(4)).add(null).add(list).add(commaNode).add(exprNode)));
						else if ( commaNode != null && exprNode != null )
						{
							tempList = exprNode;
            			}
            			
            			if ( tempList == null)
            			{
							wmPolicyError = true;
            			}
            			else
            			{	
							list = tempList;
            			}

				}
				else {
					break _loop70;
				}
				
			} while (true);
			}
				expr_list_AST = (WM_AST)currentAST.root;
				
				// The list fails and raises unwind only when no item at all survived.
				if ( list == null)
				{
                    wmPolicyError = true;
                    unwind = true;
                }
                else
                {
			 		expr_list_AST = list;
                }
                
				currentAST.root = expr_list_AST;
				currentAST.child = expr_list_AST!=null && expr_list_AST.getFirstChild()!=null ?
					expr_list_AST.getFirstChild() : expr_list_AST;
				currentAST.advanceChildToEnd();
			}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_9);
			}
		returnAST = expr_list_AST;
	}
	
	/**
	 * Parses AND-level operands joined by OR into a left-nested tree, so a OR b OR c becomes (OR
	 * (OR a b) c). Each operand must be BOOLEAN, and the result is marked BOOLEAN.
	 */
	public final void expr_logicalor() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST expr_logicalor_AST = null;
		WM_AST exp1_AST = null;
		WM_AST exp2_AST = null;
		
		try {      // for error handling

            WM_AST orTree = null;
            WM_AST parent = null;
            WM_AST exprNode = null;
            WM_AST orNode = null;
            boolean wmRuleError = false;
       
			expr_logicaland();
				exp1_AST = (WM_AST)returnAST;
				
				// A failed first operand is dropped. If a later operand is BOOLEAN, it takes the
				// left-hand place.
				if(unwind)
				{
					unwind = false;
				}
				else
				{
					orTree = exp1_AST;
				}
            while (LA(1)==OR) {
                WM_AST tmp28_AST = null;
                tmp28_AST = (WM_AST)astFactory.create(LT(1));
                match(OR);
                expr_logicaland();
					exp2_AST = (WM_AST)returnAST;
					
					if(unwind)
					{
						unwind = false;
					}	
					else
					{
                		exprNode = exp2_AST;
                    	
                    	if ( orTree != null && exprNode != null )
                        {
                    		if ( ((orTree.dataType == BOOLEAN) && (exprNode.dataType == BOOLEAN)) )
                            {
                        		orNode = makeNode(1, OR);
                        		
                        		if ( orNode != null)
                            	{
                                	parent = ((WM_AST)astFactory.make( (new ASTArray(3)).add(orNode).add(orTree).add(exprNode)));
                                }
                            }
                            else
                            {
                            	parent = null;
                            }
                    	}
                        else if( exprNode != null)
                        {
                    		if (exprNode.dataType == BOOLEAN )
                        	{
                            	parent = exprNode;
		                    }
                            else
                            {
                                parent = null;
                            }
                    	}
                    		
                        if ( parent != null)
                        {
                    		orNode = null;
                    		exprNode = null;
     		               	orTree = parent;
                    		parent = null;
                        	orTree.dataType = BOOLEAN;	
                        }
                        else
                        {
                        	wmPolicyError = true;
                    		exprNode = null;
                    		orNode = null;
                        }
                	}	
                    
            }
				expr_logicalor_AST = (WM_AST)currentAST.root;
				// The rule fails only when no operand was usable.
				if( orTree == null)
				{
					wmRuleError = false;
					wmPolicyError = true;
					unwind = true;
				}
				else
					expr_logicalor_AST = orTree;
				
				currentAST.root = expr_logicalor_AST;
				currentAST.child = expr_logicalor_AST!=null && expr_logicalor_AST.getFirstChild()!=null ?
					expr_logicalor_AST.getFirstChild() : expr_logicalor_AST;
				currentAST.advanceChildToEnd();
			}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_7);
			}
		returnAST = expr_logicalor_AST;
	}
	
	/**
	 * Same scheme as expr_logicalor, for AND: a AND b AND c becomes (AND (AND a b) c), with
	 * BOOLEAN operands and a BOOLEAN result. Because this rule sits below OR, a OR b AND c groups
	 * as a OR (b AND c).
	 */
	public final void expr_logicaland() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST expr_logicaland_AST = null;
		WM_AST exp1_AST = null;
		WM_AST exp2_AST = null;
		
		try {      // for error handling
            WM_AST andTree = null;
            WM_AST parent = null;
            WM_AST exprNode = null; 
            WM_AST andNode = null;

			expr_logicalnot();
				exp1_AST = (WM_AST)returnAST;
				
				if(unwind)
				{
					unwind = false;
				}
				else
				{
                	andTree = exp1_AST;
				}
				
            while (LA(1)==AND) {
                WM_AST tmp29_AST = null;
                tmp29_AST = (WM_AST)astFactory.create(LT(1));
                match(AND);
                expr_logicalnot();
					exp2_AST = (WM_AST)returnAST;
					
					if(unwind)
					{
						unwind = false;
					}
					else
					{
	                	exprNode = exp2_AST;
    	                
        	            if ( andTree != null && exprNode != null )
            	        {
                	    	if ( ((andTree.dataType == BOOLEAN) && (exprNode.dataType == BOOLEAN)) )
                    	    {
                        		andNode = makeNode(1, AND);
    	                    	
        	                	if ( andNode != null)
            	        	    {
                	                parent = ((WM_AST)astFactory.make( (new ASTArray(3)).add(andNode).add(andTree).add(exprNode)));
                    	        }
    	                    }
    	                    else
        	                {
                	        	parent = null;
                            }
                	    }
                	    else if ( exprNode != null )
                    	{
                    		if (exprNode.dataType == BOOLEAN)
                        	{
                        		parent = exprNode;
                        	}
                            else
                            {
                                parent = null;
                            } 
                    	}
                    	
                        if (parent != null)
	                    {
			                andNode = null;
        	                exprNode = null;
                	        andTree = parent;
                    		parent = null;
                            andTree.dataType = BOOLEAN; 
                        }
                        else
                        {
							wmPolicyError = true;
                    		exprNode = null;
                    		andNode = null;
                        }
                    }    
                    
            }
				expr_logicaland_AST = (WM_AST)currentAST.root;
				if( andTree == null)
				{
                        wmPolicyError = true;
						unwind = true;
				}
				else
					expr_logicaland_AST = andTree;
				
				currentAST.root = expr_logicaland_AST;
				currentAST.child = expr_logicaland_AST!=null && expr_logicaland_AST.getFirstChild()!=null ?
					expr_logicaland_AST.getFirstChild() : expr_logicaland_AST;
				currentAST.advanceChildToEnd();
			}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_10);
			}
		returnAST = expr_logicaland_AST;
	}
	
	/**
	 * Counts the leading NOT tokens and keeps only their parity, so NOT NOT x returns x unchanged
	 * and NOT NOT NOT x returns (NOT x). Any NOT requires a BOOLEAN operand, so NOT 5 fails.
	 */
	public final void expr_logicalnot() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST expr_logicalnot_AST = null;
		WM_AST exp_AST = null;
		
		try {      // for error handling
        	int notCount = 0;
            WM_AST exprNode = null;
            WM_AST notNode = null;
            WM_AST notTree = null;
            boolean wmRuleError = false;
       
			while (LA(1)==NOT) {
				WM_AST tmp30_AST = null;
				tmp30_AST = (WM_AST)astFactory.create(LT(1));
				match(NOT);
					notCount = notCount + 1;
			}
			expr_relational();
				exp_AST = (WM_AST)returnAST;


				expr_logicalnot_AST = (WM_AST)currentAST.root;
				
				// When the operand failed, unwind is left set and the rule returns null, passing
				// the failure to its caller.
				if(!unwind)
				{
					exprNode = exp_AST;
                    if ( notCount > 0 )
					{
						if ( exprNode.dataType != BOOLEAN )/* check for non boolean */
						{ 
							exprNode = null;
							wmPolicyError = true;
							unwind = true;
						}
                    }
				}
					
				if ( exprNode != null )
				{
					if ( notCount > 0 )
					{
						if( (notCount % 2) == 0 )
							expr_logicalnot_AST = exprNode;
						else
						{
							notNode = makeNode(1, NOT);

				       		if (notNode != null)
						   	{
								notTree = ((WM_AST)astFactory.make( (new ASTArray(2)).add(notNode).add(exprNode)));
							    
							    if (notTree != null)
							    {
							    	notTree.dataType = BOOLEAN;
				            		notNode = null;
									exprNode = null;
									expr_logicalnot_AST = notTree;
                                }
                                else    
                                	wmRuleError = true;
                            }
                            else
                            	wmRuleError = true;
						}
                	}	
                    else
                    	expr_logicalnot_AST = exprNode;
                }
                
                if ( wmRuleError )
                {
							wmPolicyError = true;
							unwind = true;
                }
                
				currentAST.root = expr_logicalnot_AST;
				currentAST.child = expr_logicalnot_AST!=null && expr_logicalnot_AST.getFirstChild()!=null ?
					expr_logicalnot_AST.getFirstChild() : expr_logicalnot_AST;
				currentAST.advanceChildToEnd();
			}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_11);
			}
		returnAST = expr_logicalnot_AST;
	}
	
	/**
	 * Parses an additive expression, optionally followed by one relational operator and a second
	 * additive expression. Both sides must have the same dataType. With an operator, the result is
	 * an operator node over left and right, marked BOOLEAN; without one, the left tree is returned
	 * unchanged.
	 */
	public final void expr_relational() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST expr_relational_AST = null;
		WM_AST exp1_AST = null;
		WM_AST exp2_AST = null;
		
		try {      // for error handling
            WM_AST relTree = null;
            WM_AST relNode = null;
            WM_AST left = null;
            WM_AST right = null;
			int rel_op = 0;
			boolean relFlag = false;
            boolean wmRuleError = false;
			expr_add();
				exp1_AST = (WM_AST)returnAST;
				
				
				if(unwind)
				{
					unwind = false;
					wmRuleError = true;
				}	
				else
					left = exp1_AST;
				
			// These tokens end the expression with no comparison. Any other token that is not a
			// relational operator throws NoViableAltException.
			switch ( LA(1)) {
			case AND:
			case OR:
			case THEN:
			case SEMI:
			case COMMA:
			case RPAREN:
				{
					break;
				}
			case GT:
			case GE:
			case NE:
			case EQ:
			case LE:
			case LT:
				{
					{
					switch ( LA(1)) {
					case GT:	// ">"
						{
							WM_AST tmp33_AST = null;
							tmp33_AST = (WM_AST)astFactory.create(LT(1));
							match(GT);
							rel_op = GT;
							break;
						}
					case GE:	// ">="
						{
							WM_AST tmp34_AST = null;
							tmp34_AST = (WM_AST)astFactory.create(LT(1));
							match(GE);
							rel_op = GE;
							break;
						}
					case NE:	// "<>"
						{
							WM_AST tmp35_AST = null;
							tmp35_AST = (WM_AST)astFactory.create(LT(1));
							match(NE);
							rel_op = NE;
							break;
						}
					case EQ:	// "="
						{
							WM_AST tmp36_AST = null;
							tmp36_AST = (WM_AST)astFactory.create(LT(1));
							match(EQ);
							rel_op = EQ;
							break;
						}
					case LE:	// "<="
						{
							WM_AST tmp32_AST = null;
							tmp32_AST = (WM_AST)astFactory.create(LT(1));
							match(LE);
							rel_op = LE;
							break;
						}
					case LT:	// "<"
						{
							WM_AST tmp31_AST = null;
							tmp31_AST = (WM_AST)astFactory.create(LT(1));
							match(LT);
							rel_op = LT;
							break;
						}
					default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
					}
					}
						relFlag = true;
					expr_add();
						exp2_AST = (WM_AST)returnAST;
					
						if(unwind)
						{
							unwind = false;
	           				wmRuleError = true;
	           			}
	           			else
	           			{
	           				
	                    	right = exp2_AST;
		            		
		            		// Mismatched types fail before the operator is looked at. Now = 5
		            		// fails because TIME differs from INT, while DayOfWeek = MONDAY
		            		// compares INT with INT.
		            		if((left == null) || (right == null) || (left.dataType != right.dataType))
		            		{
								wmRuleError = true;
			            	}
		            		else
		            		{
	
								switch ( rel_op)
								{
								case GT:
								case GE:
								case LE:
								case LT:
									// ordering comparisons need TIME or INT operands
									if ( left.dataType == TIME || left.dataType == INT)
										relNode = makeNode(1, rel_op);
									else
					            		wmRuleError = true;
									break;
								// Equality and inequality accept any pair of equal types,
								// including BOOLEAN, STRING and NETADDRESS values.
								case NE:
								case EQ:
									relNode = makeNode(1, rel_op);
									break;
								default:
									break;
	                   	 		}
    	                   	 		
	                   	 		if( relNode != null)
	                        		relTree = ((WM_AST)astFactory.make( (new ASTArray(3)).add(relNode).add(left).add(right)));
	                   	 			
	                   	 		if (relTree == null)
	                   	 			wmRuleError = true;
		            		}	
                   	 	}   
                   	 	break;
				}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			}

				expr_relational_AST = (WM_AST)currentAST.root;

			if ( ! wmRuleError )
			{
					// relFlag is set only after an operator has been read, so a plain additive
					// expression passes through as left.
					if( relFlag )
					{
						expr_relational_AST = relTree;
						expr_relational_AST.dataType = BOOLEAN;
					}
					else
						expr_relational_AST = left;
						
					relTree = null;
					relNode = null;
					right = null;
					left = null;
			}
			else
			{
      			wmPolicyError = true;
				unwind = true;
            }

				currentAST.root = expr_relational_AST;
				currentAST.child = expr_relational_AST!=null && expr_relational_AST.getFirstChild()!=null ?
					expr_relational_AST.getFirstChild() : expr_relational_AST;
				currentAST.advanceChildToEnd();
			}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_11);
			}
		returnAST = expr_relational_AST;
	}
	
	/**
	 * Parses MOD-level operands joined by + or - into a left-nested tree, so 1 + 2 - 3 becomes (-
	 * (+ 1 2) 3). Both operands must be INT, and the result stays INT.
	 */
	public final void expr_add() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST expr_add_AST = null;
		WM_AST exp1_AST = null;
		WM_AST exp2_AST = null;
		
		try {      // for error handling
            WM_AST addTree = null;
            WM_AST parent = null;
            WM_AST addNode = null;
            WM_AST exprNode = null;
       
			expr_mult();
				exp1_AST = (WM_AST)returnAST;
				
				// A failed first operand leaves addTree null. Later operands are joined only onto
				// a tree that is not null, so the whole sum then fails.
				if(unwind)
					unwind = false;
				else
					addTree = exp1_AST;
					
            while ((LA(1)==PLUS||LA(1)==MINUS)) {	// "+" or "-"
        		int add_op;
				{
					switch ( LA(1)) {
					case PLUS:
						{
							WM_AST tmp37_AST = null;
							tmp37_AST = (WM_AST)astFactory.create(LT(1));
							match(PLUS);
                			add_op = PLUS;
							break;
						}
					case MINUS:
						{
							WM_AST tmp38_AST = null;
							tmp38_AST = (WM_AST)astFactory.create(LT(1));
							match(MINUS);
                			add_op = MINUS;
							break;
						}
					default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
					}
				}
				expr_mult();
					exp2_AST = (WM_AST)returnAST;
					
					if(unwind)
						unwind = false;
					else
					{
	                	exprNode = exp2_AST;
                    	
                    	if ( addTree != null && exprNode != null )
    	                {
				    		if ( ((addTree.dataType == exprNode.dataType) && (addTree.dataType == INT) ))
	                    	{
                                addNode = makeNode(1, add_op);

                                if (addNode != null)
	                    		{
		                    		parent = ((WM_AST)astFactory.make( (new ASTArray(3)).add(addNode).add(addTree).add(exprNode)));
        	            	    }
            	    	        else
                	            {
                    	        	parent = null;
                                }
	                    	}	
	                    	else if ( exprNode != null )
	                    		{
	                    			// Any other operand types fail the whole expression.
	                    			addTree = null;
	                    		}	

							if( parent != null )
	                    	{
								addTree = parent;
	        	      			addTree.dataType = exprNode.dataType;
								addNode = null;
								exprNode = null;
	            		        parent = null;
			                }
	    	                else
	        	            {
								wmPolicyError = true;
	                    		exprNode = null;
	                    		addNode = null;
	                		}
                        }
					}		
                    
            }
				expr_add_AST = (WM_AST)currentAST.root;
				
				if (addTree == null)
				{
						wmPolicyError = true;
						unwind = true;
                }
                else
                {
					expr_add_AST = addTree;
                }
				
				currentAST.root = expr_add_AST;
				currentAST.child = expr_add_AST!=null && expr_add_AST.getFirstChild()!=null ?
					expr_add_AST.getFirstChild() : expr_add_AST;
				currentAST.advanceChildToEnd();
			}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_12);
			}
		returnAST = expr_add_AST;
	}
	
	/**
	 * The same left-nested scheme for MOD, * and /, on INT operands only, so 7 * 2 MOD 3 becomes
	 * (MOD (* 7 2) 3).
	 */
	public final void expr_mult() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST expr_mult_AST = null;
		WM_AST exp1_AST = null;
		WM_AST exp2_AST = null;
		
		try {      // for error handling

            WM_AST multTree = null;
            WM_AST parent = null;
            WM_AST multNode = null;
            WM_AST exprNode = null;
       	
			expr_bitor();
				exp1_AST = (WM_AST)returnAST;
				
				if(unwind)
				{
					unwind = false;
				}	
				else
					multTree = exp1_AST;
					
            while ((LA(1)==MOD||LA(1)==STAR||LA(1)==DIV)) {	// MOD, "*" or "/"
            	int mult_op;
				{
					switch ( LA(1)) {
					case MOD:
						{
							WM_AST tmp41_AST = null;
							tmp41_AST = (WM_AST)astFactory.create(LT(1));
							match(MOD);
                			mult_op = MOD;
							break;
						}
					case STAR:
						{
							WM_AST tmp39_AST = null;
							tmp39_AST = (WM_AST)astFactory.create(LT(1));
							match(STAR);
                            mult_op = STAR;
							break;
						}
					case DIV:
						{
							WM_AST tmp40_AST = null;
							tmp40_AST = (WM_AST)astFactory.create(LT(1));
							match(DIV);
                            mult_op = DIV;
							break;
						}
					default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
					}
				}
				expr_bitor();
					exp2_AST = (WM_AST)returnAST;
					
					if( unwind )
						unwind = false;
					else
					{
	                	exprNode = exp2_AST;
                    	
                    	if ( multTree != null && exprNode != null )
    	                {
				    		if ( ((multTree.dataType == exprNode.dataType) && (multTree.dataType == INT)) )
	                    	{
                                multNode = makeNode(1, mult_op);

                                if ( multNode != null)
                                {
		                    		parent = ((WM_AST)astFactory.make( (new ASTArray(3)).add(multNode).add(multTree).add(exprNode)));
        	                    }
            	                else
                	            {
                    	        	parent = null;
                                }
	                    	}	
	                    	else if( exprNode != null )
	                    	{
	                    		// Any other operand types fail the whole expression.
	                    		multTree = null;
	                    	}	

							if( parent != null )
	                    	{
								multTree = parent;
	    	    	   			multTree.dataType = exprNode.dataType;
		                        multNode = null;
								exprNode = null;
	            		        parent = null;
	        	            }
	            	        else
	                	    {
								wmPolicyError = true;
	                    		exprNode = null;
	                    		multNode = null;
		                    }
                    	} 
                	}		
                    
            }
				expr_mult_AST = (WM_AST)currentAST.root;
				
				if ( multTree == null)
				{
						wmPolicyError = true;
						unwind = true;
                }
                else
                {
					expr_mult_AST = multTree;
                }
                
				currentAST.root = expr_mult_AST;
				currentAST.child = expr_mult_AST!=null && expr_mult_AST.getFirstChild()!=null ?
					expr_mult_AST.getFirstChild() : expr_mult_AST;
				currentAST.advanceChildToEnd();
			}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_13);
			}
		returnAST = expr_mult_AST;
	}
	
	/**
	 * Left-nested BITOR of INT operands. It binds tighter than *, so 2 * 1 BITOR 4 becomes (* 2
	 * (BITOR 1 4)).
	 */
	public final void expr_bitor() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST expr_bitor_AST = null;
		WM_AST exp1_AST = null;
		WM_AST exp2_AST = null;
		
		try {      // for error handling
                       	
            WM_AST bitorTree = null;
            WM_AST parent = null;
            WM_AST bitorNode = null;
            WM_AST exprNode = null;
       
			expr_bitand();
				exp1_AST = (WM_AST)returnAST;
				
				if(unwind)
				{
					unwind = false;
				}
				else
                	bitorTree = exp1_AST;
					
            while (LA(1)==BITOR) {
                WM_AST tmp42_AST = null;
                tmp42_AST = (WM_AST)astFactory.create(LT(1));
                match(BITOR);
                expr_bitand();
					exp2_AST = (WM_AST)returnAST;
					
					if( unwind )
					{
						unwind = false;
					}
					else
					{
	                	exprNode = exp2_AST;
                    	
                    	if ( bitorTree != null && exprNode != null )
                        {
				    		if ( ((bitorTree.dataType == exprNode.dataType) && (bitorTree.dataType == INT)) )
	                    	{
                                bitorNode = makeNode(1, BITOR);
                                if ( bitorNode != null)
                                {
                                	parent = ((WM_AST)astFactory.make( (new ASTArray(3)).add(bitorNode).add(bitorTree).add(exprNode)));
    	                        }
    	                        else
	                          	{
        	                   		parent = null;
                                }
                            }
                	    	else if( exprNode != null )
                        	{
                           		// Any other operand types fail the whole expression.
                           		bitorTree = null;
                        	}
                    		
							if ( parent != null )
	                    	{
								bitorTree = parent;
	                    		bitorTree.dataType = exprNode.dataType;
	                            bitorNode = null;
								exprNode = null;
	            		        parent = null;
	        	            }
	            	        else
	                	    {
								wmPolicyError = true;
	                    		exprNode = null;
	                    		bitorNode = null;
		                    }
                        }
	                }		
                    
            }
				expr_bitor_AST = (WM_AST)currentAST.root;
				
				if( bitorTree == null)
				{
						wmPolicyError = true;
						unwind = true;
                }
                else
                {
					expr_bitor_AST = bitorTree;
                }
                
				currentAST.root = expr_bitor_AST;
				currentAST.child = expr_bitor_AST!=null && expr_bitor_AST.getFirstChild()!=null ?
					expr_bitor_AST.getFirstChild() : expr_bitor_AST;
				currentAST.advanceChildToEnd();
			}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_14);
			}
		returnAST = expr_bitor_AST;
	}
	
	/**
	 * Left-nested BITAND of INT operands, binding tighter than BITOR, so a BITOR b BITAND c
	 * becomes (BITOR a (BITAND b c)).
	 */
	public final void expr_bitand() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST expr_bitand_AST = null;
		WM_AST exp1_AST = null;
		WM_AST exp2_AST = null;
		
		try {      // for error handling
            WM_AST bitandTree = null;
            WM_AST parent = null;
            WM_AST bitandNode = null;
            WM_AST exprNode = null;
       
			expr_bitnot();
				exp1_AST = (WM_AST)returnAST;
				
				if( unwind )
					unwind = false;
				else
					bitandTree = exp1_AST;
					
            while (LA(1)==BITAND) {
            	WM_AST tmp43_AST = null;
                tmp43_AST = (WM_AST)astFactory.create(LT(1));
                match(BITAND);
                expr_bitnot();
					exp2_AST = (WM_AST)returnAST;
					
					if( unwind )
						unwind = false;
					else
					{
	                	exprNode = exp2_AST;
                    	
                    	if ( bitandTree != null && exprNode != null )
                        {
				    		if ( ((bitandTree.dataType == exprNode.dataType) && (bitandTree.dataType == INT)) )
	                    	{
                                bitandNode = makeNode(1, BITAND);
                                
                                if ( bitandNode != null)
	                            {
		                    		parent = ((WM_AST)astFactory.make( (new ASTArray(3)).add(bitandNode).add(bitandTree).add(exprNode)));
        	                    }	
            	        	    else
                	        	{
                    	        	parent = null;
                                }
	                    	}
	                    	else if( exprNode != null)
    	                	{	                
        	                   	// Any other operand types fail the whole expression.
        	                   	bitandTree = null;
                        	}
                    	     
	                        if ( parent != null )
	                    	{
								bitandTree = parent;
	        	                bitandTree.dataType = exprNode.dataType;
	                            bitandNode = null;
								exprNode = null;
	            		        parent = null;
	        	            }
	            	        else
	                	    {
								wmPolicyError = true;
	                    		exprNode = null;
	                    		bitandNode = null;
		                    }
                        }
	                }		
                    
            }
				expr_bitand_AST = (WM_AST)currentAST.root;
				
				if( bitandTree == null)
				{
						wmPolicyError = true;
						unwind = true;
                }
                else
                {
					expr_bitand_AST = bitandTree;
                }
                
				currentAST.root = expr_bitand_AST;
				currentAST.child = expr_bitand_AST!=null && expr_bitand_AST.getFirstChild()!=null ?
					expr_bitand_AST.getFirstChild() : expr_bitand_AST;
				currentAST.advanceChildToEnd();
			}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_15);
			}
		returnAST = expr_bitand_AST;
	}
	
	/**
	 * Counts leading BITNOT tokens as expr_logicalnot counts NOT, but needs an INT operand and
	 * marks the result INT. BITNOT BITNOT x is x, and BITNOT x is (BITNOT x).
	 */
	public final void expr_bitnot() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST expr_bitnot_AST = null;
		WM_AST exp_AST = null;
		
		try {      // for error handling
        	int notCount = 0;
            WM_AST exprNode = null;
            WM_AST notNode = null;
            WM_AST notTree = null;
            boolean wmRuleError = false;
       
			while (LA(1)==BITNOT) {
				WM_AST tmp44_AST = null;
				tmp44_AST = (WM_AST)astFactory.create(LT(1));
				match(BITNOT);
					notCount = notCount + 1;
			}
			expr_unary();
				exp_AST = (WM_AST)returnAST;
				
				expr_bitnot_AST = (WM_AST)currentAST.root;

				if(!unwind)
				{
					exprNode = exp_AST;
	            	if ( notCount > 0 )
					{
						if ( exprNode.dataType != INT )/* check for non INT */
						{ 
							exprNode = null;
							wmPolicyError = true;
							unwind = true;
						}
                	}
				}

				if ( exprNode != null )
				{
					if ( notCount > 0 )
					{
						if( (notCount % 2) == 0 )
							expr_bitnot_AST = exprNode;
						else
						{
							notNode = makeNode(1, BITNOT);
					   		if (notNode != null)
						   	{
								notTree = ((WM_AST)astFactory.make( (new ASTArray(2)).add(notNode).add(exprNode)));

								if (notTree != null)
	        	    	        {
        	    	        		notTree.dataType = INT;	
									notNode = null;
									exprNode = null;				        
									expr_bitnot_AST = notTree;
                            	}
                            	else    
                            		wmRuleError = true;
	                    	}
                            else
                            	wmRuleError = true;
						}
                	}	
                    else
                    	expr_bitnot_AST = exprNode;
                }
                
                if ( wmRuleError )
                {
							wmPolicyError = true;
							unwind = true;
                }
                
				currentAST.root = expr_bitnot_AST;
				currentAST.child = expr_bitnot_AST!=null && expr_bitnot_AST.getFirstChild()!=null ?
					expr_bitnot_AST.getFirstChild() : expr_bitnot_AST;
				currentAST.advanceChildToEnd();
			}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_16);
			}
		returnAST = expr_bitnot_AST;
	}
	
	/**
	 * Reads any number of leading + or - signs recursively, each wrapping its operand in a
	 * POSITIVE or NEGATIVE node, and then a base expression. The operand must be INT: -5 gives
	 * (NEGATIVE 5), the form processDecl accepts as a literal, and -TRUE fails.
	 */
	public final void expr_unary() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST expr_unary_AST = null;
		WM_AST exp1_AST = null;
		WM_AST exp2_AST = null;
		
		try {      // for error handling
            WM_AST posNegNode = null;
            WM_AST unaryExpr = null,baseExpr = null;
            boolean wmRuleError = false;

			switch ( LA(1)) {
			// The numbered labels are the tokens that can start a base expression. Each one is
			// handed to expr_base, which dispatches on its own matching labels.
			case 6:
			case 7:
			case 12:
			case 14:
			case 18:
			case 19:
			case 20:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 32:
			case 33:
			case 35:
			case 38:
			case 40:
			case 47:
			case 49:
			case 50:
			case 51:
			case 52:
			case 54:
			case 56:
			case 57:
			case 58:
			case 60:
			case 75:
			case 87:
			case 88:
			case 90:
				{
					expr_base();
						exp2_AST = (WM_AST)returnAST;
                	
               			// A failed base leaves unwind set, and wmRuleError sets it again below, so
               			// the caller sees the failure.
               			if( unwind )
							wmRuleError = true;
               			else
                			baseExpr = exp2_AST;
					break;
				}
			case PLUS:	// "+"
			case MINUS:	// "-"
				{
					int posNegToken;
					switch ( LA(1)) {
					case PLUS:
						{
							WM_AST tmp45_AST = null;
							tmp45_AST = (WM_AST)astFactory.create(LT(1));
							match(PLUS);
							posNegToken = POSITIVE;
							break;
						}
					case MINUS:
						{
							WM_AST tmp46_AST = null;
							tmp46_AST = (WM_AST)astFactory.create(LT(1));
							match(MINUS);
							posNegToken = NEGATIVE;
							break;
						}
					default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
					}
					expr_unary();
						exp1_AST = (WM_AST)returnAST;
						
						if( unwind )
							wmRuleError = true;
						else
						{
							unaryExpr = exp1_AST;
                        	if ( unaryExpr.dataType != INT )
                            	wmRuleError = true;
                            	
	                        posNegNode = makeNode(1, posNegToken);
	                        
	                        if ( posNegNode == null)
	                        	wmRuleError = true;
						}
					break;
				}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			}

				expr_unary_AST = (WM_AST)currentAST.root;
				// The sign node is attached only after its operand is known to be a good INT.
				if( unaryExpr != null && !wmRuleError )
				{
                	if( unaryExpr.dataType != INT )
                 		wmRuleError = true;
                    else
                    {
                    	expr_unary_AST = ((WM_AST)astFactory.make( (new ASTArray(2)).add(posNegNode).add(unaryExpr)));
                    	if( expr_unary_AST == null)
                    		wmRuleError = true;
                    	else
                    		expr_unary_AST.dataType = INT;
                    }
                }
                else if( baseExpr != null && !wmRuleError )
                	expr_unary_AST = baseExpr;
                
                if ( wmRuleError )
                {
					wmPolicyError = true;
					unwind = true;
                }

				currentAST.root = expr_unary_AST;
				currentAST.child = expr_unary_AST!=null && expr_unary_AST.getFirstChild()!=null ?
					expr_unary_AST.getFirstChild() : expr_unary_AST;
				currentAST.advanceChildToEnd();
			}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_16);
		}
		returnAST = expr_unary_AST;
		}
	
	/**
	 * Chooses the base form by the next token: a numeric keyword or number, TRUE or FALSE, a
	 * parenthesized expression, an identifier, or a string literal.
	 */
	public final void expr_base() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST expr_base_AST = null;
		WM_AST n_AST = null;
		WM_AST b_AST = null;
		Token  st = null;
		WM_AST st_AST = null;
		WM_AST ex_AST = null;
		WM_AST var_AST = null;
		
		try {      // for error handling
            WM_AST lparenToken = null;
			WM_AST exprNode = null, tempNode = null;
            boolean wmRuleError = false;

			switch ( LA(1)) {
			case 6:
			case 7:
			case 12:
			case 14:
			case 19:
			case 20:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 32:
			case 33:
			case 35:
			case 38:
			case 40:
			case 47:
			case 49:
			case 50:
			case 51:
			case 52:
			case 54:
			case 57:
			case 58:
			case 60:
			case 90:
				{
					numeric();
						n_AST = (WM_AST)returnAST;
						expr_base_AST = (WM_AST)currentAST.root;
						if(!unwind)
							expr_base_AST = n_AST;
							
						currentAST.root = expr_base_AST;
						currentAST.child = expr_base_AST!=null && expr_base_AST.getFirstChild()!=null ?
							expr_base_AST.getFirstChild() : expr_base_AST;
						currentAST.advanceChildToEnd();
					break;
				}
			case FALSE:
			case TRUE:
				{
					bool_value();
						b_AST = (WM_AST)returnAST;
						expr_base_AST = (WM_AST)currentAST.root;
						
						if(!unwind)
							expr_base_AST = b_AST;
							
						currentAST.root = expr_base_AST;
						currentAST.child = expr_base_AST!=null && expr_base_AST.getFirstChild()!=null ?
							expr_base_AST.getFirstChild() : expr_base_AST;
						currentAST.advanceChildToEnd();
					break;
				}
			case LPAREN:	// "("
				{
					WM_AST tmp47_AST = null;
					tmp47_AST = (WM_AST)astFactory.create(LT(1));
					// Parentheses stay in the tree as an LPAREN node over the inner expression,
					// which takes the inner dataType, so (1 + 2) gives (LPAREN (+ 1 2)) typed INT.
					match(LPAREN);
					expr();
						ex_AST = (WM_AST)returnAST;
						
						if( unwind )
							unwind = false;
						else
							 exprNode = ex_AST;
						
					WM_AST tmp48_AST = null;
					tmp48_AST = (WM_AST)astFactory.create(LT(1));
					match(RPAREN);
						
					expr_base_AST = (WM_AST)currentAST.root;
							// The LPAREN node is built only for a good inner expression; otherwise
							// the parenthesized form fails as a whole.
							if ( exprNode != null )
								lparenToken = makeNode(1, LPAREN);
							if ( exprNode != null && lparenToken != null)
							{
								tempNode = ((WM_AST)astFactory.make( (new ASTArray(2)).add(lparenToken).add(exprNode)));
								if(tempNode != null)
								{
									tempNode.dataType = exprNode.dataType;
									expr_base_AST = tempNode;
									lparenToken = null;
									exprNode = null;
                                }
                                else
									wmRuleError = true;
							}
							else
								wmRuleError = true;
							
						currentAST.root = expr_base_AST;
						currentAST.child = expr_base_AST!=null && expr_base_AST.getFirstChild()!=null ?
							expr_base_AST.getFirstChild() : expr_base_AST;
						currentAST.advanceChildToEnd();
					break;
				}
			case IDENTIFIER:
				{
					variable_function();
						var_AST = (WM_AST)returnAST;
						
						expr_base_AST = (WM_AST)currentAST.root;
						if(!unwind)
							expr_base_AST = var_AST;
							
						currentAST.root = expr_base_AST;
						currentAST.child = expr_base_AST!=null && expr_base_AST.getFirstChild()!=null ?
							expr_base_AST.getFirstChild() : expr_base_AST;
						currentAST.advanceChildToEnd();
					break;
				}
			case STRING:
				{
					// String literals keep their text in the node and are typed STRING. Given the
					// checks above, they can appear as a print item, a call argument, or one side
					// of = or <> against another STRING.
					st = LT(1);
					st_AST = (WM_AST)astFactory.create(st);
					match(STRING);
					expr_base_AST = (WM_AST)currentAST.root;
						tempNode = makeNode(3, STRING, st.getText());
						if ( tempNode != null)
						{
							tempNode.dataType = STRING;
							expr_base_AST = tempNode;
                		}	
                		else
                		{
							wmPolicyError = true;
							unwind = true;
                		}	
                	
						currentAST.root = expr_base_AST;
						currentAST.child = expr_base_AST!=null && expr_base_AST.getFirstChild()!=null ?
							expr_base_AST.getFirstChild() : expr_base_AST;
						currentAST.advanceChildToEnd();
					break;
				}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			}
            if ( wmRuleError)
            {
				wmPolicyError = true;
				unwind = true;
            }
		}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_16);
		}
		returnAST = expr_base_AST;
	}
	
	/**
	 * Turns every numeric keyword or literal into one NUMBER node whose number field holds the
	 * value and whose dataType is INT; FRIDAY gives 5, and SEND gives 1.
	 */
	public final void numeric() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST numeric_AST = null;
		Token  num = null;
		WM_AST num_AST = null;
		
		try {      // for error handling
        	int value = 0;
        	WM_AST tempNode = null;
        	boolean wmRuleError = false;
            
			switch ( LA(1)) {
			// months, valued 1 (JANUARY) to 12 (DECEMBER)
			case 6:
			case 7:
			case 12:
			case 19:
			case 25:
			case 26:
			case 27:
			case 32:
			case 33:
			case 38:
			case 40:
			case 50:
				{
					switch ( LA(1)) {
					case APRIL:
						{
							WM_AST tmp60_AST = null;
							tmp60_AST = (WM_AST)astFactory.create(LT(1));
							match(APRIL);
                			value = 4;
							break;
						}
					case AUGUST:
						{
							WM_AST tmp64_AST = null;
							tmp64_AST = (WM_AST)astFactory.create(LT(1));
							match(AUGUST);
                			value = 8;
							break;
						}
					case DECEMBER:
						{
							WM_AST tmp68_AST = null;
							tmp68_AST = (WM_AST)astFactory.create(LT(1));
							match(DECEMBER);
                            value = 12;
							break;
						}
					case FEBRUARY:
						{
							WM_AST tmp58_AST = null;
							tmp58_AST = (WM_AST)astFactory.create(LT(1));
							match(FEBRUARY);
                          	value = 2;
							break;
						}
					case JANUARY:
						{
							WM_AST tmp57_AST = null;
							tmp57_AST = (WM_AST)astFactory.create(LT(1));
							match(JANUARY);
                          	value = 1;
							break;
						}
					case JULY:
						{
							WM_AST tmp63_AST = null;
							tmp63_AST = (WM_AST)astFactory.create(LT(1));
							match(JULY);
                          	value = 7;
							break;
						}
					case JUNE:
						{
							WM_AST tmp62_AST = null;
							tmp62_AST = (WM_AST)astFactory.create(LT(1));
							match(JUNE);
                           	value = 6;
							break;
						}
					case MARCH:
						{
							WM_AST tmp59_AST = null;
							tmp59_AST = (WM_AST)astFactory.create(LT(1));
							match(MARCH);
                           	value = 3;
							break;
						}
					case MAY:
						{
							WM_AST tmp61_AST = null;
							tmp61_AST = (WM_AST)astFactory.create(LT(1));
							match(MAY);
                            value = 5;
							break;
						}
					case NOVEMBER:
						{
							WM_AST tmp67_AST = null;
							tmp67_AST = (WM_AST)astFactory.create(LT(1));
							match(NOVEMBER);
                           	value = 11;
							break;
						}
					case OCTOBER:
						{
							WM_AST tmp66_AST = null;
							tmp66_AST = (WM_AST)astFactory.create(LT(1));
							match(OCTOBER);
                           	value = 10;
							break;
						}
					case SEPTEMBER:
						{
							WM_AST tmp65_AST = null;
							tmp65_AST = (WM_AST)astFactory.create(LT(1));
							match(SEPTEMBER);
                           	value = 9;
							break;
						}
					default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
					}
					break;
				}
			case DONT_SEND:
			case SEND:
				{
					switch ( LA(1)) {
					case DONT_SEND:
						{
							WM_AST tmp70_AST = null;
							tmp70_AST = (WM_AST)astFactory.create(LT(1));
							match(DONT_SEND);
                           	value = 0;
							break;
						}
					case SEND:
						{
							WM_AST tmp69_AST = null;
							tmp69_AST = (WM_AST)astFactory.create(LT(1));
							match(SEND);
                           	value = 1;
							break;
						}
					default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
					}
					break;
				}
			// days of the week, valued 0 (SUNDAY) to 6 (SATURDAY)
			case FRIDAY:
			case MONDAY:
			case SATURDAY:
			case SUNDAY:
			case THURSDAY:
			case TUESDAY:
			case WEDNESDAY:
				{
					switch ( LA(1)) {
					case FRIDAY:
						{
							WM_AST tmp55_AST = null;
							tmp55_AST = (WM_AST)astFactory.create(LT(1));
							match(FRIDAY);
                            value = 5;
							break;
						}
					case MONDAY:
						{
							WM_AST tmp51_AST = null;
							tmp51_AST = (WM_AST)astFactory.create(LT(1));
							match(MONDAY);
                            value = 1;
							break;
						}
					case SATURDAY:
						{
							WM_AST tmp56_AST = null;
							tmp56_AST = (WM_AST)astFactory.create(LT(1));
							match(SATURDAY);
                            value = 6;
							break;
						}
					case SUNDAY:
						{
							WM_AST tmp50_AST = null;
							tmp50_AST = (WM_AST)astFactory.create(LT(1));
							match(SUNDAY);
                            value = 0;
							break;
						}
					case THURSDAY:
						{
							WM_AST tmp54_AST = null;
							tmp54_AST = (WM_AST)astFactory.create(LT(1));
							match(THURSDAY);
                            value = 4;
							break;
						}
					case TUESDAY:
						{
							WM_AST tmp52_AST = null;
							tmp52_AST = (WM_AST)astFactory.create(LT(1));
							match(TUESDAY);
                            value = 2;
							break;
						}
					case WEDNESDAY:
						{
							WM_AST tmp53_AST = null;
							tmp53_AST = (WM_AST)astFactory.create(LT(1));
							match(WEDNESDAY);
                            value = 3;
							break;
						}
					default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
					}
					break;
				}
			// protocol keywords are valued by their token type
			case IP:
			case IPX:
			case TCP:
			case UDP:
				{
					switch ( LA(1)) {
					case IP:
						{
							WM_AST tmp71_AST = null;
							tmp71_AST = (WM_AST)astFactory.create(LT(1));
							match(IP);
                            value = 23;
							break;
						}
					case IPX:
						{
							WM_AST tmp72_AST = null;
							tmp72_AST = (WM_AST)astFactory.create(LT(1));
							match(IPX);
                            value = 24;
							break;
						}
					case TCP:
						{
							WM_AST tmp73_AST = null;
							tmp73_AST = (WM_AST)astFactory.create(LT(1));
							match(TCP);
                            value = 52;
							break;
						}
					case UDP:
						{
							WM_AST tmp74_AST = null;
							tmp74_AST = (WM_AST)astFactory.create(LT(1));
							match(UDP);
                            value = 58;
							break;
						}
					default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
					}
					break;
				}
			case NUMBER:
				{
					num = LT(1);
					num_AST = (WM_AST)astFactory.create(num);
					match(NUMBER);
						int checkValue;
						
						// The literal text goes through strtoul, so 0x10 gives 16 and 010 gives 8.
						// A result of -1 means the text did not fit a non-negative int, and it is
						// reported with its line.
						checkValue = strtoul(num.getText());
						
						if(checkValue < 0)
						{
							reportLocalizedError("WMERR_NUMERIC_INT32", new Object[]{String.valueOf(num.getLine())} );
				            wmRuleError = true;
						}
						else
							value = checkValue;
							
					break;
				}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			}
				numeric_AST = (WM_AST)currentAST.root;
				
				if ( ! wmRuleError )
				{
					// makeNode stores the value in number. processDecl later reads that field to
					// get a declaration's initial value.
					tempNode = makeNode(4, NUMBER, value);
					if ( tempNode != null)
					{
						tempNode.dataType = INT;
						numeric_AST = tempNode;
                    }
                    else
                		wmRuleError = true;
                }
                
                if ( wmRuleError )
                {
					wmPolicyError = true;
					unwind = true;
                }
                
				currentAST.root = numeric_AST;
				currentAST.child = numeric_AST!=null && numeric_AST.getFirstChild()!=null ?
					numeric_AST.getFirstChild() : numeric_AST;
				currentAST.advanceChildToEnd();
			}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_16);
		}
		returnAST = numeric_AST;
	}
	
	/**
	 * TRUE and FALSE become a node of type BOOLEAN that carries 1 or 0 in number and is typed
	 * BOOLEAN. processDecl turns that number back into a Boolean.
	 */
	public final void bool_value() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST bool_value_AST = null;
		
		try {      // for error handling

			WM_AST tempNode = null;
            boolean wmRuleError = false;
            
			int value;
			switch ( LA(1)) {
			case FALSE:
				{
					WM_AST tmp77_AST = null;
					tmp77_AST = (WM_AST)astFactory.create(LT(1));
					match(FALSE);
						value = 0;
					break;
				}
			case TRUE:
				{
					WM_AST tmp76_AST = null;
					tmp76_AST = (WM_AST)astFactory.create(LT(1));
					match(TRUE);
						value = 1;
					break;
				}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			}
				bool_value_AST = (WM_AST)currentAST.root;
				tempNode = makeNode(5, BOOLEAN, value);
				if(tempNode != null)
				{
					tempNode.dataType = BOOLEAN;
					bool_value_AST = tempNode;
                }
                else
                {
					wmPolicyError = true;
					unwind = true;
                }
                
				currentAST.root = bool_value_AST;
				currentAST.child = bool_value_AST!=null && bool_value_AST.getFirstChild()!=null ?
					bool_value_AST.getFirstChild() : bool_value_AST;
				currentAST.advanceChildToEnd();
			}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_16);
			}
		returnAST = bool_value_AST;
	}
	
	/**
	 * Parses an identifier on its own, a member access name.member, or a call name(args), looks
	 * the name up in the symbol table and types the result. A plain name returns an IDENTIFIER
	 * node linked to its SymbolNode and typed by its symType.
	 */
	public final void variable_function() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WM_AST variable_function_AST = null;
		Token  id1 = null;
		WM_AST id1_AST = null;
		WM_AST el_AST = null;
		Token  id2 = null;
		WM_AST id2_AST = null;
		
		try {      // for error handling

            WM_AST elist = null,id = null, delim = null, baseIdent = null, tempNode = null; 
            boolean wmRuleError = false;

			id1 = LT(1);
			id1_AST = (WM_AST)astFactory.create(id1);
			match(IDENTIFIER);
			{
			switch ( LA(1)) {
			// These numbered tokens may follow a bare identifier, so none of them starts a member
			// or call suffix.
			case 5:
			case 8:
			case 10:
			case 34:
			case 42:
			case 53:
			case 61:
			case 63:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
			case 76:
				{
					break;
				}
			case DOT:	// "." member access
				{
					WM_AST tmp78_AST = null;
					tmp78_AST = (WM_AST)astFactory.create(LT(1));
					match(DOT);
						// Member access inside an expression uses DOT2, not the DOT node that
						// assignment_stat builds for an assignment target.
						delim = makeNode(1, DOT2);
						
						if(delim == null)
							wmRuleError = true;
							
					id2 = LT(1);
					id2_AST = (WM_AST)astFactory.create(id2);
					match(IDENTIFIER);
						id = makeNode(2, IDENTIFIER, id2.getText());
						
						if(id == null)
							wmRuleError = true;
					break;
				}
			case LPAREN:	// "(" function call
				{
					WM_AST tmp79_AST = null;
					tmp79_AST = (WM_AST)astFactory.create(LT(1));
					match(LPAREN);
						// A call's argument list is optional. With RPAREN straight after LPAREN,
						// elist stays null.
						delim = makeNode(1, LPAREN);
						
						if(delim == null)
							wmRuleError = true;
							
					{
					switch ( LA(1)) {
					case 6:
					case 7:
					case 9:
					case 12:
					case 14:
					case 18:
					case 19:
					case 20:
					case 23:
					case 24:
					case 25:
					case 26:
					case 27:
					case 32:
					case 33:
					case 35:
					case 37:
					case 38:
					case 40:
					case 47:
					case 49:
					case 50:
					case 51:
					case 52:
					case 54:
					case 56:
					case 57:
					case 58:
					case 60:
					case 71:
					case 72:
					case 75:
					case 87:
					case 88:
					case 90:
						{
							expr_list();
								el_AST = (WM_AST)returnAST;
								
								if(unwind)
								{
									wmRuleError = true;
									unwind = false;
								}
	            				else
		            				elist = el_AST;
							break;
						}
					case RPAREN:
						{
							break;
						}
					default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
					}
					}
					WM_AST tmp80_AST = null;
					tmp80_AST = (WM_AST)astFactory.create(LT(1));
					match(RPAREN);
					break;
				}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			}
			}
				variable_function_AST = (WM_AST)currentAST.root;
				if(! wmRuleError )
				{
					// The symbol is looked up before any tree is built. An unknown name gives
					// WMERR_SYMBOL_NOT_FOUND with its line.
					SymbolNode idNode = getSymbol(loadingPolicy.symbolTable, id1.getText());
					baseIdent = makeNode(2, IDENTIFIER, id1.getText());
					
					if( baseIdent != null)
					{
						if (idNode  == null)
						{
							reportLocalizedError("WMERR_SYMBOL_NOT_FOUND", new Object[]{ String.valueOf(id1.getLine()) , id1.getText()} );
	            	        wmRuleError = true;
	            	    }
						else
						{
							baseIdent.dataType = idNode.symType;
							baseIdent.ident = idNode;
						}
					}
					else
						wmRuleError = true;
						
					// A call with arguments becomes the name over an LPAREN node over the
					// arguments, typed by the name's symbol type. With no arguments elist is null
					// and the call falls through to the plain-name result, so f() yields the same
					// node as f.
					if ( elist != null && !wmRuleError )
					{
                		tempNode =((WM_AST)astFactory.make( (new ASTArray(2)).add(baseIdent).add(((WM_AST)astFactory.make( (new ASTArray(2)).add(delim).add(elist))))));
                		
                		if(tempNode != null)
                		{
							baseIdent = null;
							delim = null;
							elist = null;
							variable_function_AST = tempNode;
                		}
                		else
                			wmRuleError = true;	
                	}
					else if ( id != null && !wmRuleError )
					{
						// For a member, a known entry types both the DOT2 node and the member node
						// and puts the offset into the base identifier's number field. Now.hour
						// gives (DOT2 Now hour) typed INT, with 4 in Now's node.
						MemberInfo mInfo = GetMemberInfo(idNode, id.getText());

						if (mInfo == null)
						{
							// A NETADDRESS name accepts any member name that is missing from
							// IPXMembers and types it INT; for TIME, an unknown member is an
							// error.
							if(baseIdent.dataType != NETADDRESS )
							{
								reportLocalizedError("WMERR_MEMBER_NOT_FOUND", new Object[]{String.valueOf(id2.getLine()),id2.getText()});
								wmRuleError = true;
							}
							else
							{
								delim.dataType = INT;
                        		tempNode = ((WM_AST)astFactory.make( (new ASTArray(3)).add(delim).add(baseIdent).add(id)));
								
                        		if(tempNode != null)
                        		{
									baseIdent = null;
									delim = null;
									id = null;
									variable_function_AST = tempNode;
	                        	}
                                else
                                    wmRuleError = true;
							}
						}
						else
						{
							delim.dataType = mInfo.memberType;
							id.dataType = mInfo.memberType;
							baseIdent.number = mInfo.memberOffset;
							tempNode = ((WM_AST)astFactory.make( (new ASTArray(3)).add(delim).add(baseIdent).add(id)));
							if( tempNode != null)
							{
								baseIdent = null;
								delim = null;
								id = null;
						   		variable_function_AST = tempNode;
	                        }
    	                    else
        	                    wmRuleError = true;
                   	 	}
                   	}    
               		else if ( !wmRuleError )
                    {                
                    	variable_function_AST = baseIdent;
                    }
                }
           		
                if ( wmRuleError )
                {
					wmPolicyError = true;
					unwind = true;
                }
					
				currentAST.root = variable_function_AST;
				currentAST.child = variable_function_AST!=null && variable_function_AST.getFirstChild()!=null ?
					variable_function_AST.getFirstChild() : variable_function_AST;
				currentAST.advanceChildToEnd();
			}
		catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(_tokenSet_16);
			}
		returnAST = variable_function_AST;
	}
	
	
	/**
	 * Token names indexed by type code, read by tokenName() for error text. Their order has to
	 * match the codes in WANMANTokenTypes, or messages name the wrong tokens.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"\"ALERT\"",
		"\"AND\"",
		"\"APRIL\"",
		"\"AUGUST\"",
		"\"BITAND\"",
		"\"BITNOT\"",
		"\"BITOR\"",
		"\"BOOLEAN\"",
		"\"DECEMBER\"",
		"\"DISABLE\"",
		"\"DONT_SEND\"",
		"\"ELSE\"",
		"\"ELSIF\"",
		"\"END\"",
		"\"FALSE\"",
		"\"FEBRUARY\"",
		"\"FRIDAY\"",
		"\"IF\"",
		"\"INT\"",
		"\"IP\"",
		"\"IPX\"",
		"\"JANUARY\"",
		"\"JULY\"",
		"\"JUNE\"",
		"\"LOCAL\"",
		"\"LOGICALAND\"",
		"\"LOGICALNOT\"",
		"\"LOGICALOR\"",
		"\"MARCH\"",
		"\"MAY\"",
		"\"MOD\"",
		"\"MONDAY\"",
		"\"NETADDRESS\"",
		"\"NOT\"",
		"\"NOVEMBER\"",
		"\"NO_ADDRESSES\"",
		"\"OCTOBER\"",
		"\"OPTIONAL\"",
		"\"OR\"",
		"\"PRINT\"",
		"\"PROVIDER\"",
		"\"REQUIRED\"",
		"\"RETURN\"",
		"\"SATURDAY\"",
		"\"SELECTOR\"",
		"\"SEND\"",
		"\"SEPTEMBER\"",
		"\"SUNDAY\"",
		"\"TCP\"",
		"\"THEN\"",
		"\"THURSDAY\"",
		"\"TIME\"",
		"\"TRUE\"",
		"\"TUESDAY\"",
		"\"UDP\"",
		"\"WARN\"",
		"\"WEDNESDAY\"",
		"\\\";\\\"",
		"\\\":=\\\"",
		"\\\",\\\"",
		"\\\".\\\"",
		"\\\">\\\"",
		"\\\">=\\\"",
		"\\\"<>\\\"",
		"\\\"=\\\"",
		"\\\"<=\\\"",
		"\\\"<\\\"",
		"\\\"+\\\"",
		"\\\"-\\\"",
		"\\\"*\\\"",
		"\\\"/\\\"",
		"\\\"(\\\"",
		"\\\")\\\"",
		"DOT2",
		"POSITIVE",
		"NEGATIVE",
		"STAT",
		"SYSTEM",
		"BYTE",
		"EOL",
		"COMMENT",
		"ML_COMMENT",
		"WS",
		"IDENTIFIER",
		"STRING",
		"ESCAPE",
		"NUMBER"
	};
	
	/**
	 * Recovery sets for consumeUntil, one per catch block. Each BitSet is built from longs, and
	 * bit n % 64 of word n / 64 is set for each token type n in the set.
	 */
	private static final long[] _tokenSet_0_data_ = {281474976710656L, 0L};
	public static final BitSet _tokenSet_0 = new BitSet(_tokenSet_0_data_);
	private static final long[] _tokenSet_1_data_ = {17592186044416L, 0L};
	public static final BitSet _tokenSet_1 = new BitSet(_tokenSet_1_data_);
	private static final long[] _tokenSet_2_data_ = {2L, 0L};
	public static final BitSet _tokenSet_2 = new BitSet(_tokenSet_2_data_);
	private static final long[] _tokenSet_3_data_ = {79164839297024L, 8388608L, 0L, 0L};
	public static final BitSet _tokenSet_3 = new BitSet(_tokenSet_3_data_);
	private static final long[] _tokenSet_4_data_ = {229376L, 0L};
	public static final BitSet _tokenSet_4 = new BitSet(_tokenSet_4_data_);
	private static final long[] _tokenSet_5_data_ = {0L, 8388608L, 0L, 0L};
	public static final BitSet _tokenSet_5 = new BitSet(_tokenSet_5_data_);
	private static final long[] _tokenSet_6_data_ = {318858640490496L, 0L};
	public static final BitSet _tokenSet_6 = new BitSet(_tokenSet_6_data_);
	private static final long[] _tokenSet_7_data_ = {-6908521828386340864L, 4096L, 0L, 0L};
	public static final BitSet _tokenSet_7 = new BitSet(_tokenSet_7_data_);
	private static final long[] _tokenSet_8_data_ = {79164839526400L, 8388608L, 0L, 0L};
	public static final BitSet _tokenSet_8 = new BitSet(_tokenSet_8_data_);
	private static final long[] _tokenSet_9_data_ = {2305843009213693952L, 4096L, 0L, 0L};
	public static final BitSet _tokenSet_9 = new BitSet(_tokenSet_9_data_);
	private static final long[] _tokenSet_10_data_ = {-6908517430339829760L, 4096L, 0L, 0L};
	public static final BitSet _tokenSet_10 = new BitSet(_tokenSet_10_data_);
	private static final long[] _tokenSet_11_data_ = {-6908517430339829728L, 4096L, 0L, 0L};
	public static final BitSet _tokenSet_11 = new BitSet(_tokenSet_11_data_);
	private static final long[] _tokenSet_12_data_ = {-6908517430339829728L, 4222L, 0L, 0L};
	public static final BitSet _tokenSet_12 = new BitSet(_tokenSet_12_data_);
	private static final long[] _tokenSet_13_data_ = {-6908517430339829728L, 4606L, 0L, 0L};
	public static final BitSet _tokenSet_13 = new BitSet(_tokenSet_13_data_);
	private static final long[] _tokenSet_14_data_ = {-6908517413159960544L, 6142L, 0L, 0L};
	public static final BitSet _tokenSet_14 = new BitSet(_tokenSet_14_data_);
	private static final long[] _tokenSet_15_data_ = {-6908517413159959520L, 6142L, 0L, 0L};
	public static final BitSet _tokenSet_15 = new BitSet(_tokenSet_15_data_);
	private static final long[] _tokenSet_16_data_ = {-6908517413159959264L, 6142L, 0L, 0L};
	public static final BitSet _tokenSet_16 = new BitSet(_tokenSet_16_data_);
	
	}
