package com.melnovex.android.minyihelp.entites;

/**
 * 加入计划的家庭成员列表中的一行
 */
public class FamilyInfo {
}
