/*
 * Gives the wanman snap-in its localized text: one shared static ResourceBundle plus a long list
 * of constant key names, read through getString and getObject. Both lookups read the same bundle
 * field, and each turns a missing key into an AdminError carrying MISSING_RESOURCE. setLanguage
 * replaces that field with a bundle for another language, so the lookups return text for whichever
 * language was set last. Until it is called, the bundle is the one picked for the JVM's default
 * locale when the class loads.
 */
package com.novell.snapins.wanman;

import com.novell.admin.common.exceptions.AdminError;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

class wanman
{

/**
 * Built with new String, so NAME is a different object from the equal literal; compare it with
 * equals, not ==.
 */
public static final String NAME = new String("com.novell.snapins.wanman");

/**
 * Loaded during class initialization with the default locale; if no bundle of this base name can
 * be found, the MissingResourceException surfaces as an ExceptionInInitializerError on first use
 * of the class. The field is not final and is package-visible, so setLanguage, or any class in
 * this package that assigns it, changes what every later lookup sees.
 */
static ResourceBundle res = ResourceBundle.getBundle(
		"com.novell.snapins.wanman.WanmanResourceBundle");

/**
 * Error code given to AdminError by both lookup methods, so a missing key is reported with this
 * code and the class name rather than with the key that was missing.
 */
private static final int MISSING_RESOURCE = 1;
/**
 * Each constant below holds the exact key text looked up in the bundle; most keys spell out the
 * constant's own name, so a renamed key must be renamed in the bundle too.
 */
public final static String CANCEL = "CANCEL";
public final static String CREATE = "CREATE";
public final static String ERROR = "ERROR";
public final static String HELP = "HELP";
public final static String OK = "OK";
public final static String EDIT = "EDIT";
public final static String DELETE = "DELETE";
public final static String ADD = "ADD";
public final static String INFORMATION = "INFORMATION";
public final static String DATA_NOT_SAVED = "DATA_NOT_SAVED";
public final static String SNAPIN_NAME = "SNAPIN_NAME";
public final static String SNAPIN_DESC = "SNAPIN_DESC";
public final static String INVALID_OBJECT = "INVALID_OBJECT";
public final static String CLEAR = "CLEAR";
public final static String WANMAN_PAGE_TAB = "WANMAN_PAGE_TAB";
public final static String ADD_FAILED = "ADD_FAILED";
public final static String LOAD = "LOAD";
public final static String RENAME = "RENAME";
public final static String DESCRIPTION = "DESCRIPTION";
public final static String OWNER = "OWNER";
public final static String LOCATION = "LOCATION";
public final static String DEPARTMENT = "DEPARTMENT";
public final static String ORGANIZATION = "ORGANIZATION";
public final static String ID_PAGE_TAB = "ID_PAGE_TAB";
public final static String ID_PAGE_MENU = "ID_PAGE_MENU";
public final static String ID_PAGE_NAME = "ID_PAGE_NAME";
public final static String ID_PAGE_DESCRIPTION = "ID_PAGE_DESCRIPTION";
public final static String INVALID_FULLNAME_DN = "INVALID_FULLNAME_DN";
public final static String MEMBERS_PAGE_TAB = "MEMBERS_PAGE_TAB";
public final static String MEMBERS_PAGE_MENU = "MEMBERS_PAGE_MENU";
public final static String MEMBERS_PAGE_NAME = "MEMBERS_PAGE_NAME";
public final static String MEMBERS_PAGE_DESCRIPTION = "MEMBERS_PAGE_DESCRIPTION";
public final static String MEMBERS = "MEMBERS";
public final static String SOME_NOT_ADDED = "SOME_NOT_ADDED";
public final static String INVALID_ENTRY_ERROR = "INVALID_ENTRY_ERROR";
public final static String OPERATION_VETOED = "OPERATION_VETOED";
public final static String RELATIONS_NOT_CORRECT = "RELATIONS_NOT_CORRECT";
public final static String LANAREA_PAGE_MENU = "LANAREA_PAGE_MENU";
public final static String LANAREA_PAGE_NAME = "LANAREA_PAGE_NAME";
public final static String LANAREA_PAGE_DESCRIPTION = "LANAREA_PAGE_DESCRIPTION";
public final static String LAN_AREA_LABEL = "LAN_AREA_LABEL";
public final static String LANAREA_COST_PAGE_TAB = "LANAREA_COST_PAGE_TAB";
public final static String LANAREA_COST_PAGE_MENU = "LANAREA_COST_PAGE_MENU";
public final static String LANAREA_COST_PAGE_NAME = "LANAREA_COST_PAGE_NAME";
public final static String LANAREA_COST_PAGE_DESCRIPTION = "LANAREA_COST_PAGE_DESCRIPTION";
public final static String NCPSERVER_COST_PAGE_MENU = "NCPSERVER_COST_PAGE_MENU";
public final static String NCPSERVER_COST_PAGE_NAME = "NCPSERVER_COST_PAGE_NAME";
public final static String NCPSERVER_COST_PAGE_DESCRIPTION = "NCPSERVER_COST_PAGE_DESCRIPTION";
public final static String COST_LABEL = "COST_LABEL";
public final static String DEFAULT_COST_LABEL = "DEFAULT_COST_LABEL";
public final static String ADD_IPX = "ADD_IPX";
public final static String ADD_TCPIP = "ADD_TCPIP";
public final static String CREATE_COST_TITLE = "CREATE_COST_TITLE";
public final static String START_ADDR = "START_ADDR";
public final static String STOP_ADDR = "STOP_ADDR";
public final static String INVALID_START_ADDR = "INVALID_START_ADDR";
public final static String INVALID_STOP_ADDR = "INVALID_STOP_ADDR";
public final static String INVALID_COST = "INVALID_COST";
public final static String LANAREA_POLICY_PAGE_TAB = "LANAREA_POLICY_PAGE_TAB";
public final static String LANAREA_POLICY_PAGE_MENU = "LANAREA_POLICY_PAGE_MENU";
public final static String LANAREA_POLICY_PAGE_NAME = "LANAREA_POLICY_PAGE_NAME";
public final static String LANAREA_POLICY_PAGE_DESCRIPTION = "LANAREA_POLICY_PAGE_DESCRIPTION";
public final static String NCPSERVER_POLICY_PAGE_MENU = "NCPSERVER_POLICY_PAGE_MENU";
public final static String NCPSERVER_POLICY_PAGE_NAME = "NCPSERVER_POLICY_PAGE_NAME";
public final static String NCPSERVER_POLICY_PAGE_DESCRIPTION = "NCPSERVER_POLICY_PAGE_DESCRIPTION";
public final static String POLICIES_LABEL = "POLICIES_LABEL";
public final static String POLICY_SET_FILTER = "POLICY_SET_FILTER";
public final static String LOAD_POLICY_SET = "LOAD_POLICY_SET";
public final static String DELETE_POLICY_MSG = "DELETE_POLICY_MSG";
public final static String DELETE_POLICIES_MSG = "DELETE_POLICIES_MSG";
public final static String DELETE_POLICY_TITLE = "DELETE_POLICY_TITLE";
public final static String DUP_POLICY = "DUP_POLICY";
public final static String DUP_POLICY_REPLACE = "DUP_POLICY_REPLACE";
public final static String ADVANCED_WARNING = "ADVANCED_WARNING";
public final static String SYNTAX_OK = "SYNTAX_OK";
public final static String SYNTAX_ERROR = "SYNTAX_ERROR";
public final static String ENDOFPOLICY_ERROR = "ENDOFPOLICY_ERROR";
public final static String STARTOFPOLICY_ERROR = "STARTOFPOLICY_ERROR";
public final static String POLICYNAME_ERROR = "POLICYNAME_ERROR";
public final static String OUTSIDE_DELIM_ERROR = "OUTSIDE_DELIM_ERROR";
/**
 * Despite the size-like names, these are still only keys; what they map to is whatever object the
 * bundle stores, which getObject returns without a cast.
 */
public final static String MESSAGE_AREA_WIDTH = "MESSAGE_AREA_WIDTH";
public final static String MESSAGE_AREA_HEIGHT = "MESSAGE_AREA_HEIGHT";
public final static String POLICY_ERROR = "POLICY_ERROR";
public final static String POLICY_NAME_TITLE = "POLICY_NAME_TITLE";
public final static String POLICY_NAME = "POLICY_NAME";
public final static String POLICY_EDIT_NAME = "POLICY_EDIT_NAME";
public final static String POLICY_MESSAGES = "POLICY_MESSAGES";
public final static String POLICY_SAVE = "POLICY_SAVE";
public final static String POLICY_CHECK = "POLICY_CHECK";
public final static String LINE_NUMBER = "LINE_NUMBER";
public final static String UNSAVED_CHANGES_TITLE = "UNSAVED_CHANGES_TITLE";
public final static String UNSAVED_CHANGES_MSG = "UNSAVED_CHANGES_MSG";
public final static String EDIT_AREA_HEIGHT = "EDIT_AREA_HEIGHT";
public final static String CHECK_AREA_HEIGHT = "CHECK_AREA_HEIGHT";
public final static String MENU_SNAPIN_LOCATION = "MENU_SNAPIN_LOCATION";
public final static String MENU_SNAPIN_NAME = "MENU_SNAPIN_NAME";
public final static String MENU_SNAPIN_DESC = "MENU_SNAPIN_DESC";
public final static String MENU_SNAPIN_ADD = "MENU_SNAPIN_ADD";
public final static String MENU_SNAPIN_REMOVE = "MENU_SNAPIN_REMOVE";
public final static String SCHEMA_OPERATION_VETOED = "SCHEMA_OPERATION_VETOED";
public final static String SCHEMA_ADDED = "SCHEMA_ADDED";
public final static String SCHEMA_REMOVED = "SCHEMA_REMOVED";
public final static String SCHEMA_ADD_FAILED = "SCHEMA_ADD_FAILED";
public final static String SCHEMA_REMOVE_FAILED = "SCHEMA_REMOVE_FAILED";
public final static String RIGHT_PANEL_WIDTH = "RIGHT_PANEL_WIDTH";
public final static String RIGHT_PANEL_HEIGHT = "RIGHT_PANEL_HEIGHT";
public final static String DESCRIPTION_HEIGHT = "DESCRIPTION_HEIGHT";
/**
 * Unlike the upper-case keys, these three are mixed case, so the bundle must hold exactly
 * "Network", "Node" and "Browse"; lookups are case-sensitive.
 */
public final static String NETWORK = "Network";
public final static String NODE = "Node";
public final static String BROWSE = "Browse";
public final static String CHECKING_POLICY = "CHECKING_POLICY";
/**
 * The WMERR, MISMATCH and SCANNER keys name messages for errors reported while checking policy
 * text, as CHECKING_POLICY and the syntax keys above do.
 */
public final static String WMERR_ASSIGNMENT_TO_SYSTEM = "WMERR_ASSIGNMENT_TO_SYSTEM";
public final static String WMERR_DECL_ERR = "WMERR_DECL_ERR";
public final static String WMERR_DUPLICATE_SYMBOL = "WMERR_DUPLICATE_SYMBOL";
public final static String WMERR_INVALID_RETURN = "WMERR_INVALID_RETURN";
public final static String WMERR_MEMBER_NOT_FOUND = "WMERR_MEMBER_NOT_FOUND";
public final static String WMERR_MEMORY_ALLOCATION = "WMERR_MEMORY_ALLOCATION";
public final static String WMERR_NONBOOLEAN_COND = "WMERR_NONBOOLEAN_COND";
public final static String WMERR_NUMERIC_INT32 = "WMERR_NUMERIC_INT32";
public final static String WMERR_SYMBOL_NOT_FOUND = "WMERR_SYMBOL_NOT_FOUND";
public final static String WMERR_TYPE_MISMATCH = "WMERR_TYPE_MISMATCH";
public final static String MISMATCH_LINE = "MISMATCH_LINE";
public final static String MISMATCH_TOKEN = "MISMATCH_TOKEN";
public final static String MISMATCH_NOT_TOKEN = "MISMATCH_NOT_TOKEN";
public final static String MISMATCH_RANGE = "MISMATCH_RANGE";
public final static String MISMATCH_NOT_RANGE = "MISMATCH_NOT_RANGE";
public final static String MISMATCH_SET = "MISMATCH_SET";
public final static String MISMATCH_NOT_SET = "MISMATCH_NOT_SET";
public final static String MISMATCH_SET_OF_TOKENS = "MISMATCH_SET_OF_TOKENS";
public final static String MISMATCH_TOKEN_NAME = "MISMATCH_TOKEN_NAME";
public final static String NO_VIABLE_ALT = "NO_VIABLE_ALT";
public final static String SCANNER_EOF = "SCANNER_EOF";
public final static String SCANNER_NO_VIABLE_ALT = "SCANNER_NO_VIABLE_ALT";
public final static String SCANNER_MISMATCH = "SCANNER_MISMATCH";
public final static String SCANNER_RANGE = "SCANNER_RANGE";

/**
 * Returns the text for key from the current bundle. A key absent from the bundle and its parents
 * throws AdminError, not MissingResourceException. A null key or a value that is not a String
 * still escapes as NullPointerException or ClassCastException, since only MissingResourceException
 * is caught.
 */
static String getString(String key)
{
	// The empty default is never returned: the try either returns the looked-up text or the catch
	// throws.
	String str = "";
	try
	{
		str = res.getString(key);
		return str;
	}
	catch (MissingResourceException mre)
	{
		// The original exception and the key are dropped here; callers only learn that some
		// resource in this class was missing.
		throw (new AdminError(MISSING_RESOURCE, "com.novell.snapins.wanman.wanman"));
	}
}
/**
 * Same lookup as getString, but returns the stored object as is, so callers must cast it to the
 * type the bundle actually holds for that key.
 */
static Object getObject(String objKey)
{
	Object obj = null;
	try
	{
		obj = res.getObject(objKey);
		return obj;
	}
	catch (MissingResourceException mre)
	{
		// Missing keys fail the same way as in getString, with the same code and class name.
		throw (new AdminError(MISSING_RESOURCE, "com.novell.snapins.wanman.wanman"));
	}
}

static
void setLanguage(String language)
{
  // The country is left empty, so getBundle searches the language-specific bundle, then the
  // default locale's, then the base bundle; an unknown language therefore falls back instead of
  // failing. For example, "de" loads a German bundle if one exists, else the default one.
  Locale loc = new Locale(language, "");
  // These two messages go to standard output on every call, before and after the bundle is loaded.
  System.out.println("calling getBundle");
  // If getBundle throws because no bundle exists at all, the assignment does not happen and res
  // keeps the previous language's bundle.
  res = ResourceBundle.getBundle(
		"com.novell.snapins.wanman.WanmanResourceBundle", loc);
  System.out.println("finished calling getBundle");
}

}
