package com.cyritro.templatesdk.view.utils.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Lets Glide's annotation processor generate GlideApp in this package.
 */
@GlideModule
class TemplateGlideModule : AppGlideModule()
