/*
 * Declares an activity with no members beyond BaseHomeActivity.
 */
package com.solriria.admin.activity;

public class CustomIntroductionActivity extends BaseHomeActivity{
}
