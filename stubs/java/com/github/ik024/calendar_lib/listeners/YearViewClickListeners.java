// Replacement for calendar_lib's YearViewClickListeners: told of a tapped day (month starts at 0).
package com.github.ik024.calendar_lib.listeners;

public interface YearViewClickListeners {
    void dateClicked(int year, int month, int day);
}
