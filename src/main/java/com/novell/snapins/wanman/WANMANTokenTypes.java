package com.novell.snapins.wanman;

/**
 * The token types of the policy grammar. Each value is the index of the token's entry in
 * WMParser._tokenNames: the keywords are 4 to 60, the operators 61 to 76, the tree-only types 77
 * to 82 and the lexer's own types 83 to 90.
 */
public interface WANMANTokenTypes
{
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	int ALERT = 4;
	int AND = 5;
	int APRIL = 6;
	int AUGUST = 7;
	int BITAND = 8;
	int BITNOT = 9;
	int BITOR = 10;
	int BOOLEAN = 11;
	int DECEMBER = 12;
	int DISABLE = 13;
	int DONT_SEND = 14;
	int ELSE = 15;
	int ELSIF = 16;
	int END = 17;
	int FALSE = 18;
	int FEBRUARY = 19;
	int FRIDAY = 20;
	int IF = 21;
	int INT = 22;
	int IP = 23;
	int IPX = 24;
	int JANUARY = 25;
	int JULY = 26;
	int JUNE = 27;
	int LOCAL = 28;
	int LOGICALAND = 29;
	int LOGICALNOT = 30;
	int LOGICALOR = 31;
	int MARCH = 32;
	int MAY = 33;
	int MOD = 34;
	int MONDAY = 35;
	int NETADDRESS = 36;
	int NOT = 37;
	int NOVEMBER = 38;
	int NO_ADDRESSES = 39;
	int OCTOBER = 40;
	int OPTIONAL = 41;
	int OR = 42;
	int PRINT = 43;
	int PROVIDER = 44;
	int REQUIRED = 45;
	int RETURN = 46;
	int SATURDAY = 47;
	int SELECTOR = 48;
	int SEND = 49;
	int SEPTEMBER = 50;
	int SUNDAY = 51;
	int TCP = 52;
	int THEN = 53;
	int THURSDAY = 54;
	int TIME = 55;
	int TRUE = 56;
	int TUESDAY = 57;
	int UDP = 58;
	int WARN = 59;
	int WEDNESDAY = 60;
	int SEMI = 61;
	int ASSIGN = 62;
	int COMMA = 63;
	int DOT = 64;
	int GT = 65;
	int GE = 66;
	int NE = 67;
	int EQ = 68;
	int LE = 69;
	int LT = 70;
	int PLUS = 71;
	int MINUS = 72;
	int STAR = 73;
	int DIV = 74;
	int LPAREN = 75;
	int RPAREN = 76;
	int DOT2 = 77;
	int POSITIVE = 78;
	int NEGATIVE = 79;
	int STAT = 80;
	int SYSTEM = 81;
	int BYTE = 82;
	int EOL = 83;
	int COMMENT = 84;
	int ML_COMMENT = 85;
	int WS = 86;
	int IDENTIFIER = 87;
	int STRING = 88;
	int ESCAPE = 89;
	int NUMBER = 90;
}
