/*
 * Extends FileProvider without adding or changing any behaviour.
 */
package com.telnonia.tmsservice.custom;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
