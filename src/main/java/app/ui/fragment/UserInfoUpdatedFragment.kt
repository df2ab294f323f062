/*
 * Confirms that user info was updated by playing a scale animation on the icon each time the
 * fragment starts. Its action button swaps in the edit profile screen in the same container. The
 * layout is inflated in onCreateView. The binding is then used in onViewCreated and onStart.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.transition.TransitionInflater
import viewbinding.viewBinding
import se.belberex.R
import se.belberex.databinding.FragmentUserInfoUpdatedBinding
import se.belberex.profile.edit.profile.EditProfileFragment

open class UserInfoUpdatedFragment : Fragment() {

    val binding by viewBinding(FragmentUserInfoUpdatedBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = TransitionInflater.from(requireContext())
        // Exit transition that runs when this fragment is replaced.
        exitTransition = inflater.inflateTransition(R.transition.profile_to_update)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentUserInfoUpdatedBinding.inflate(inflater, container, false).root

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the icon animates again after the fragment returns to the
        // foreground.
        val animation = AnimationUtils.loadAnimation(context, R.anim.on_scale)
        binding.iconView.startAnimation(animation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener { openEditProfile() }
    }

    /**
     * Replaces the contents of fragmentContainer with a new EditProfileFragment under the tag
     * EditProfileFragment. No back stack entry is added, so pressing back does not return here.
     */
    fun openEditProfile() {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.navigation_next, R.anim.navigation_previous)
            .replace(R.id.fragmentContainer, EditProfileFragment(), "EditProfileFragment")
            .commit()
    }

    companion object

}
