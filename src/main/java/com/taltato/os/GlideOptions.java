/*
 * Glide request options whose clone keeps the GlideOptions type.
 */
package com.taltato.os;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's generated options class for the app's MyAppGlideModule (as Glide's annotation processor
 * writes it): the request options that GlideRequests stores as its defaults. The app's module
 * declares no GlideExtension, so it adds no options of its own.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
  @Override
  public GlideOptions clone() {
    // The override only narrows the return type, so callers that copy the defaults get
    // GlideOptions back.
    return (GlideOptions) super.clone();
  }
}
