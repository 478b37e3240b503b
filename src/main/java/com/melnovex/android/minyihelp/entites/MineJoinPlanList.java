/*
 * Joined-plan list type with no fields, constructors or methods of its own.
 */
package com.melnovex.android.minyihelp.entites;

public class MineJoinPlanList {
}
