/*
 * Bottom sheet offering two gender options. Tapping one closes the sheet and reports MALE or
 * FEMALE to each host object, among the activity, target fragment and parent fragment, that
 * implements SelectGenderCallback. Hosts that do not implement it are skipped, so with none
 * nothing is reported.
 */
package ru.evnovel.guestapp.ui.dialog.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.redmadrobot.evnovel.model.enum_to_splitt.Gender
import ru.evnovel.guestapp.ui.dialog.BaseBottomSheetDialogFragment
import ru.evnovel.meyramgroup.R

class SelectGenderDialog : BaseBottomSheetDialogFragment() {

	companion object {
		/**
		 * Takes no arguments, since the sheet needs no input state.
		 */
		fun newInstance(): SelectGenderDialog = SelectGenderDialog()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		return layoutInflater.inflate(R.layout.layout_select_gender, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		requireView().findViewById<TextView>(R.id.gender_action_male)
			.setOnClickListener {
				// The sheet is dismissed before the callbacks run, so the host gets the choice
				// while the sheet is already closing.
				dismiss()
				listOf(activity, targetFragment, parentFragment).filterIsInstance<SelectGenderCallback>()
					.forEach { it.onGenderSelected(Gender.MALE) }
			}
		requireView().findViewById<TextView>(R.id.gender_action_female)
			.setOnClickListener {
				dismiss()
				listOf(activity, targetFragment, parentFragment).filterIsInstance<SelectGenderCallback>()
					.forEach { it.onGenderSelected(Gender.FEMALE) }
			}
	}
}
