package com.lanvanor.lagrantvsmartersplayer.model;

/**
 * A playlist the user made. It is kept only in the playlist store.
 */
public class SeriesCategory extends Category {
}
