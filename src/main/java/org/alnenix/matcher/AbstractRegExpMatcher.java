/*
 * Provides the shared name test for the regular-expression matchers.
 */
package org.alnenix.matcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractRegExpMatcher {

    /**
     * Uses find, so a match anywhere in the name counts, and a null regexp accepts any name.
     */
    protected boolean matches(String name, String regexp) {
        if(regexp != null) {
            Pattern pattern = Pattern.compile(regexp);
            Matcher matcher = pattern.matcher(name);
            return matcher.find();
        }
        else
        {
            return true;
        }
    }
}
