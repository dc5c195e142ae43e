package com.daldevex.droid.utils.keep;

import java.util.HashMap;

/**
 * The values an entity is saved to and loaded from, by name.
 */
public class KeepDataEntityParamMap extends HashMap<String, Object> {
}
