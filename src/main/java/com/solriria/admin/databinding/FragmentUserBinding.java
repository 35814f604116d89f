/*
 * Holds typed references to the fragment_user layout under a ConstraintLayout root: four text
 * views, an image view, a CardView, a MaterialCardView, a RecyclerView and a SimpleDraweeView.
 * Instances exist only through bind, which the inflate overloads call after inflating. bind
 * searches for all nine children and throws on the first one it cannot find, so every field of a
 * returned binding is non-null and fixed for its lifetime.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView company;

  @NonNull
  public final AppCompatTextView companyType;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final AppCompatTextView switchCompany;

  /**
   * Typed as a SimpleDraweeView rather than a plain image view, so in bind the lookup's unchecked
   * result fails at assignment if the layout's view has another type.
   */
  @NonNull
  public final SimpleDraweeView userBackground;

  @NonNull
  public final MaterialCardView userCard;

  /**
   * The binding only supplies the RecyclerView reference; no adapter or layout manager is set
   * here.
   */
  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final AppCompatImageView userLogo;

  @NonNull
  public final CardView userLogoLayout;

  private FragmentUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView company, @NonNull AppCompatTextView companyType,
      @NonNull AppCompatTextView nickname, @NonNull AppCompatTextView switchCompany,
      @NonNull SimpleDraweeView userBackground, @NonNull MaterialCardView userCard,
      @NonNull RecyclerView userList, @NonNull AppCompatImageView userLogo,
      @NonNull CardView userLogoLayout) {
    this.rootView = rootView;
    this.company = company;
    this.companyType = companyType;
    this.nickname = nickname;
    this.switchCompany = switchCompany;
    this.userBackground = userBackground;
    this.userCard = userCard;
    this.userList = userList;
    this.userLogo = userLogo;
    this.userLogoLayout = userLogoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach, so the caller must place getRoot() into a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout parameters. Attaching is done below
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    // Nine lookups run in field order. If, say, company, company_type and nickname resolve but
    // switch_company does not, the block exits with id equal to R.id.switch_company and the five
    // later lookups are skipped.
    missingId: {
      id = R.id.company;
      AppCompatTextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.company_type;
      AppCompatTextView companyType = ViewBindings.findChildViewById(rootView, id);
      if (companyType == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.switch_company;
      AppCompatTextView switchCompany = ViewBindings.findChildViewById(rootView, id);
      if (switchCompany == null) {
        break missingId;
      }

      id = R.id.user_background;
      SimpleDraweeView userBackground = ViewBindings.findChildViewById(rootView, id);
      if (userBackground == null) {
        break missingId;
      }

      id = R.id.user_card;
      MaterialCardView userCard = ViewBindings.findChildViewById(rootView, id);
      if (userCard == null) {
        break missingId;
      }

      id = R.id.user_list;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      id = R.id.user_logo;
      AppCompatImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.user_logo_layout;
      CardView userLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLogoLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout; it runs only after all nine lookups have succeeded.
      return new FragmentUserBinding((ConstraintLayout) rootView, company, companyType, nickname,
          switchCompany, userBackground, userCard, userList, userLogo, userLogoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
