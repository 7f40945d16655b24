// Stand-in for the Unity Ads banner's error details; MainActivity reads none of them.
package com.unity3d.services.banners;

public class BannerErrorInfo {
}
