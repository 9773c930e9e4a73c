package com.britezo.xyxtjczj.bean

/**
 * EventBus event posted after a record is saved, so the dashboard reloads.
 */
class EB_FlushRecord
