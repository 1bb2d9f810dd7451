package app.ads;

import java.util.ArrayList;

import lib.core.core.reflect.GenericType;

/**
 * Generic type holder for a list of strings.
 */
public class StringListCallback extends GenericType<ArrayList<String>> {
}
