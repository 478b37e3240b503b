package com.melnovex.android.minyihelp.homemodel;

/**
 * 首页广告（HomeFragment 只声明了它的列表，未使用）
 */
public class Advertise {
}
