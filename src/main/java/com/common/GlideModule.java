/*
 * Annotated AppGlideModule, so Glide's annotation processor generates the app's Glide API with
 * default options.
 */
package com.common;

import com.bumptech.glide.module.AppGlideModule;

@com.bumptech.glide.annotation.GlideModule
public class GlideModule extends AppGlideModule {
}
