package com.britezo.xyxtjczj.bean

/**
 * EventBus event for a click that may want sound or vibration feedback; clickFromAdd marks a click
 * on an add screen's confirm.
 */
class EB_ClickEvent(val clickEvent: Boolean, val clickFromAdd: Boolean)
