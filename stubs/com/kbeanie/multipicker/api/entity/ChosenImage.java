// Stand-in for ChosenImage of kbeanie multipicker (com.kbeanie:multipicker), which the registry
// does not serve: a picked image, as a file of the app and its size in bytes.
package com.kbeanie.multipicker.api.entity;

public class ChosenImage {
    private final String originalPath;
    private final long size;

    public ChosenImage(String originalPath, long size) {
        this.originalPath = originalPath;
        this.size = size;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public long getSize() {
        return size;
    }
}
