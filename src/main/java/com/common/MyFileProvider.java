/*
 * FileProvider subclass that adds nothing, giving the app its own provider class to register.
 */
package com.common;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
