/*
 * Fills an event message's date, time and location views from an EventDate kept as mutable state,
 * and toggles a benefit icon. The five-argument setEventDate replaces that state and delegates to
 * the six-argument one with no location views. The date and time rows are hidden when no event is
 * set, and the time row also when the event is all day.
 */
package net.cyritro.campusdigital.view.customview.message

import android.content.Context
import android.view.View
import android.widget.TextView
import net.cyritro.campusdigital.domain.data.message.EventDate
import net.cyritro.campusdigital.view.utils.DateUtil

/**
 * The held evenDate is shared by every setter, so one set with the five-argument setEventDate is
 * used by later calls too.
 */
class SetMessageContent(private val context: Context, private var evenDate: EventDate?) {

    fun setIconSantander(isMessageSantander: Boolean, iconSantanderBenefit: View) {
        if (isMessageSantander) {
            iconSantanderBenefit.visibility = View.VISIBLE
        } else {
            iconSantanderBenefit.visibility = View.GONE
        }
    }

    /** Set event date without location **/
    fun setEventDate(
        evenDate: EventDate?,
        layoutEventDate: View,
        layoutEventTime: View,
        eventTime: TextView,
        eventDate: TextView
    ) {
        // Replacing the stored event here affects every later call on this instance.
        this.evenDate = evenDate
        setEventDate(layoutEventDate, layoutEventTime, eventTime, eventDate, null, null)
    }

    /** Set event date with location **/
    fun setEventDate(
        layoutEventDate: View,
        layoutEventTime: View,
        eventTime: TextView,
        eventDate: TextView,
        layoutLocation: View?,
        location: TextView?
    ) {
        // Location handling runs before the null check, so the location row is hidden whenever
        // there is no event.
        setLocationText(layoutLocation, location)

        if (evenDate == null) {
            layoutEventDate.visibility = View.GONE
            layoutEventTime.visibility = View.GONE
        } else {
            setEventDateText(layoutEventDate, eventDate)
            // if all day is true, hide time
            if (evenDate != null && evenDate!!.allDay) {
                layoutEventTime.visibility = View.GONE
            } else {
                setEventTimeText(layoutEventTime, eventTime)
            }
        }
    }

    private fun setLocationText(layoutLocation: View?, location: TextView?) {
        // The location views are optional, and the safe calls skip them when null, as in the
        // no-location overload.
        if (evenDate?.location == null) {
            layoutLocation?.visibility = View.GONE
        } else {
            layoutLocation?.visibility = View.VISIBLE
            location?.text = evenDate?.location
        }
    }

    private fun setEventDateText(layoutEventDate: View, eventDateTextView: TextView) {
        layoutEventDate.visibility = View.VISIBLE
        // This relies on the caller's null check, which is why the !! here does not fail.
        val dateStart = DateUtil.dateEventOnlyDate(evenDate!!.dateStart)
        if (evenDate?.dateEnd != null) {
            val dateEnd = DateUtil.dateEventOnlyDate(evenDate!!.dateEnd)
            // With an end date the text is the start and end joined by a hyphen with no spaces;
            // otherwise it is the start alone.
            eventDateTextView.text = "$dateStart-$dateEnd"
        } else {
            eventDateTextView.text = dateStart
        }
    }

    private fun setEventTimeText(layoutEventTime: View, eventTimeTextView: TextView) {
        layoutEventTime.visibility = View.VISIBLE
        // Start and end hours are joined the same way as the dates above, and only the start hour
        // is shown without an end.
        val startHour = DateUtil.dateEventOnlyHour(evenDate!!.dateStart)
        if (evenDate?.dateEnd != null) {
            val endHour = DateUtil.dateEventOnlyHour(evenDate!!.dateEnd)
            eventTimeTextView.text = "$startHour-$endHour"
        } else {
            eventTimeTextView.text = startHour
        }
    }
}
