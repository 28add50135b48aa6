// Stand-in for calendarlistview's DayPickerView, which no registry serves: only the type that
// GetCheckOutHotelCalendar declares (a field it never uses).
package com.andexert.calendarlistview.library;

public class DayPickerView {
}
