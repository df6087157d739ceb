// Stand-in for TagsBundle of the Pushwoosh SDK (com.pushwoosh:pushwoosh), which the registry does
// not serve: named values that describe this device to the push service.
package com.pushwoosh.tags;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TagsBundle {
    private final Map<String, Object> tags;

    TagsBundle(Map<String, Object> tags) {
        this.tags = Collections.unmodifiableMap(new HashMap<>(tags));
    }

    @Override
    public String toString() {
        return tags.toString();
    }

    public static class Builder {
        private final Map<String, Object> tags = new HashMap<>();

        public Builder putBoolean(String key, boolean value) {
            tags.put(key, value);
            return this;
        }

        public TagsBundle build() {
            return new TagsBundle(tags);
        }
    }
}
