/*
 * Reads wanman's public static String fields, leaving out NAME, and treats each value as a
 * resource key. The SIZES keys must give Integer objects and every other key must give non-empty
 * text, and the count pins the total at 135. The test then checks that an unknown key raises
 * AdminError and that, after setLanguage("fr"), CHECKING_POLICY formats to the asserted text.
 */
package com.novell.snapins.wanman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.novell.admin.common.exceptions.AdminError;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class WanmanResourceBundleTest
{
	/**
	 * These keys hold layout sizes, not text.
	 */
	static final List SIZES = Arrays.asList(new String[]{wanman.MESSAGE_AREA_WIDTH, wanman.MESSAGE_AREA_HEIGHT,
		wanman.EDIT_AREA_HEIGHT, wanman.CHECK_AREA_HEIGHT, wanman.RIGHT_PANEL_WIDTH, wanman.RIGHT_PANEL_HEIGHT,
		wanman.DESCRIPTION_HEIGHT});

	@Test
	public void everyKeyResolvesAndAnUnknownOneThrows() throws Exception
	{
		int keys = 0;
		for (Field field : wanman.class.getFields())
		{
			if (!Modifier.isStatic(field.getModifiers()) || field.getType() != String.class || field.getName().equals("NAME"))
				continue;
			String key = (String)field.get(null);
			if (SIZES.contains(key))
				assertTrue(key, wanman.getObject(key) instanceof Integer);
			else
				assertTrue(key, wanman.getString(key).length() > 0);
			++keys;
		}
		assertEquals(135, keys);

		try
		{
			wanman.getString("NO_SUCH_KEY");
			// Reached only when getString returns for a key that is not in the bundle.
			fail("no AdminError");
		}
		catch (AdminError expected)
		{
		}

		wanman.setLanguage("fr");
		assertEquals("Checking policy p", MessageFormat.format(wanman.getString(wanman.CHECKING_POLICY), "p"));
	}
}
