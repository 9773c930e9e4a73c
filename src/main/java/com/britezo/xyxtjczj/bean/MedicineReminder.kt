package com.britezo.xyxtjczj.bean

/**
 * The medicine reminder settings kept as JSON under "medicineReminder": whether reminding is on and
 * the medicines to remind of.
 */
class MedicineReminder(var isOpen: Boolean, var medicines: ArrayList<String>)
