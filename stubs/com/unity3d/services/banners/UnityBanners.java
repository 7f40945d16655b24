// Stand-in for the Unity Ads banner class, which MainActivity only names as a type.
package com.unity3d.services.banners;

public class UnityBanners {
}
