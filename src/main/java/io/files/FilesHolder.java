/*
 * An empty class with only a public no-argument constructor.
 */
package io.files;

class FilesHolder {

    public FilesHolder() {
    }
}
