// Stand-in for the player handle of the com.miui.zeus.xiaomivideo video library (another product's
// code, not in this tree). The SDK only passes it on to its listeners and calls none of its members;
// the SDK's own TextureVideoView hands its MediaPlayer-backed player out under this type.
package com.miui.zeus.xiaomivideo;

public interface ZeusPlayer {
}
