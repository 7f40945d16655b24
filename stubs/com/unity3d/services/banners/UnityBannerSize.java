// Stand-in for the Unity Ads banner size; the stand-in banner draws nothing, so it keeps none.
package com.unity3d.services.banners;

public class UnityBannerSize {
    public UnityBannerSize(int width, int height) {
    }
}
