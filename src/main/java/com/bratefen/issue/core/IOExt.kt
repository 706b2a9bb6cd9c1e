/*
 * File helpers for building diagnostic bundles: read a process's output as text, open a buffered
 * zip file, and zip a set of files into it.
 */
package com.bratefen.issue.core

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Everything the process writes to its standard output, as text.
 */
fun Process.text(): String = inputStream.bufferedReader().use { it.readText() }

/**
 * Creates or truncates zipFile; the caller must close the stream, which zipFrom does.
 */
fun zipOutputStream(zipFile: File): ZipOutputStream =
    ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile)))

/**
 * Writes each regular file as one entry named after the file, then closes the stream. A null array gives an
 * empty zip.
 */
fun ZipOutputStream.zipFrom(files: Array<File>?) {
    // use closes the zip even when a copy throws, which finishes an archive that may be partial.
    // Two files with the same name throw ZipException on the second entry.
    use { zip ->
        files?.filter { it.isFile }?.forEach { file ->
            zip.putNextEntry(ZipEntry(file.name))
            // Streams each file's bytes into the current entry and closes the file afterwards.
            file.inputStream().use { it.copyTo(zip) }
            zip.closeEntry()
        }
    }
}
