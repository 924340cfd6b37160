package com.common;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Empty AppGlideModule subclass; Glide's default configuration applies unchanged.
 */
@com.common.GlideModule
public class GlideModule extends AppGlideModule {
}
