// Replacement for the sticker library (com.xiaopo.flying.sticker), which no registry here serves:
// the kind of event that an icon stands for.
package com.xiaopo.flying.sticker;

public interface StickerIconEvent {
}
