// Stand-in for AndroidVideoCache 2.7 file.FileNameGenerator.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
