package app.ads;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * Generic type holder for a list of strings.
 */
public class StringListType extends TypeToken<ArrayList<String>> {
}
