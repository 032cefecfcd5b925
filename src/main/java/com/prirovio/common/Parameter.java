package com.prirovio.common;

import java.util.HashMap;

/**
 * Base for setup values kept as string entries by key.
 */
public class Parameter {

    private final HashMap<String, String> mEntries = new HashMap<>();

    /**
     * Gives null for a key that was never set or was cleared by reset.
     */
    public String getString(String key) { return mEntries.get(key); }

    public void setString(String key, String value) {
        mEntries.put(key, value);
    }

    /**
     * Copies every entry into param; entries that param holds under other keys stay.
     */
    public void copyTo(Parameter param) {
        // Entries from this object overwrite those param holds under the same keys.
        param.mEntries.putAll(mEntries);
    }

    public void reset() {
        mEntries.clear();
    }
}
