/*
 * Reads a text file from the app's assets and returns its whole contents as one string.
 */
package com.telnonia.tmsservice.custom;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {

  public String readAsset(Context context, String fileName) {
    StringBuilder stringBuilder = new StringBuilder();
    AssetManager assetManager = context.getAssets();

    BufferedReader bf = null;

    try {
      bf = new BufferedReader(new InputStreamReader(
          assetManager.open(fileName)));
      String line;
      // readLine drops line breaks, so the lines are joined with nothing between them. On an
      // IOException the text read so far is returned, which is empty if opening failed.
      while ((line = bf.readLine()) != null) {
        stringBuilder.append(line);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return stringBuilder.toString();
  }
}
