package com.photo.app.listener;

/**
 * Marks the listener a collage cell is set up with; it declares no methods.
 */
public interface CollageItemListener {
}
