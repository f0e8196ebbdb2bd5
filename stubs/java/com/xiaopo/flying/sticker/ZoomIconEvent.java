// Replacement for the sticker library (com.xiaopo.flying.sticker), which no registry here serves:
// the event that an icon stands for. This replacement handles no touches, so it carries no action.
package com.xiaopo.flying.sticker;

public class ZoomIconEvent implements StickerIconEvent {
}
