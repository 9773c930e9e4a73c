/*
 * Wraps one optional resource id, which stays null unless a value is given.
 */
package com.britezo.xyxtjczj.bean

class GuideBean(var resId: Int? = null)
