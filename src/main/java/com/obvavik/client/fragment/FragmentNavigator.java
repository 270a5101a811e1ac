/*
 * Keeps one stack of pages per tab and drives a support FragmentManager to add, show, hide and
 * remove the fragments those stacks hold. Pages are integer ids that createFragment turns into new
 * fragment instances. openPage and switchPage push onto, or reorder, the stack of the tab chosen
 * by setup, while removePage, the pop and trim methods and goBack cut stacks and queue the
 * matching removals. The last element of a stack is read as its visible top, and currentPageId is
 * refreshed by setup, openPage, switchPage and goBack. setup must run first: the FragmentManager
 * is a static field, and most methods that use it throw IllegalStateException while it is null.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.obvavik.client.JkxApp;
import com.obvavik.client.TabHolder;
import com.obvavik.client.chat.ChatFragment;

/**
 * An instance is reached through from(), which asks the application object for it. The tab stacks
 * and page ids belong to each instance, while the FragmentManager and the TAB_ constants are
 * static and so shared by all instances.
 */
public class FragmentNavigator {


    //first tab
    public final static int TAB_0 = 0;
    //second tab
    public final static int TAB_1 = 1;
    //third tab
    public final static int TAB_2 = 2;
    // fourth tab
    public final static int TAB_3 = 3;
    // fifth tab
    public final static int TAB_4 = 4;

    // Fragment tab manager
    private static FragmentManager fragmentManager;

    // Fragment tab set
    private TabHolder[] tabStacks;

    // Tab ID, default = 0
    private int currentTabId = 0;
    // Page ID
    private int currentPageId;

    //static method: get
    public static FragmentNavigator from(Context context) {
        // The context must be an Activity whose Application is a JkxApp; any other context fails
        // one of the two casts with ClassCastException.
        return ((JkxApp)((Activity) context).getApplication()).getMainFragment();
    }

    /**
     * set the FragmentManager which manages all the tab stacks with initial tab
     * id.
     * 
     * @param tabId the default tab id that is initially selected
     * @param fm the fragmentManager to manage the tab stacks.
     */
    public void setup(int tabId, FragmentManager fm) {
        // fragmentManager is static, so this replaces the manager for every navigator instance and
        // for getFragmentManager callers. The tab stacks are left as they are, even if their
        // fragments were added through an earlier manager.
        fragmentManager = fm;
        // No other method changes currentTabId. From here on pushEntry, getOrCreateFragment,
        // findFragment, switchPage, removePage, resetTab and getTopFragment all work on the stack
        // whose index equals this id.
        currentTabId = tabId;
        // The current page is the top page of the tab now shown, whatever screen showed last.
        for (int i = 0; tabStacks != null && i < tabStacks.length; i++) {
            FragmentHolder[] entries = tabStacks[i].getFragments();
            // Example: if the stack tagged 1 holds pages [5, 23], setup(1, fm) sets currentPageId
            // to 23. With no stack tagged 1, or one whose array is null, currentPageId keeps its
            // old value.
            if (tabStacks[i].getIndex() == tabId && entries != null) {
                currentPageId = entries[entries.length - 1].getIndex();
            }
        }
    }

    //get fragment manager
    public static FragmentManager getFragmentManager() {
        // Returns null until setup has run, and afterwards the manager from the latest setup call.
        return fragmentManager;
    }

    /**
     * clear all tabs fragment
     */
    public void clearTabs() {
        // Only the navigator's bookkeeping is dropped. No transaction runs, so fragments already
        // added stay in the FragmentManager, but later lookups no longer find them. The next push
        // starts a fresh one-element array for currentTabId.
        tabStacks=null;
    }

   //open the page: use to add and set default selected Fragment
    public void openPage(int pageContainerId, int pageId) {
        // The guard runs first, so a missing setup fails before any stack is changed.
        if (fragmentManager == null) {
            throw new IllegalStateException("Please init FragmentManager");
        }

        Log.i("action---", "==" + pageId);
        // Reuses a fragment already held in the current tab's stack for this page id, or else
        // builds a new one. A null bundle is passed, so new fragments made through this path get
        // no arguments from here.
        Fragment f = getOrCreateFragment(pageId, null);
        // createFragment never returns null because of its default case, so the null test only
        // matters for a held entry with no fragment. An already added fragment returns at once:
        // nothing is pushed, no transaction runs, and currentPageId stays unchanged. A held
        // fragment that is not added is pushed again under a second entry with the same id.
        if (f == null || f.isAdded()) {
            return;
        }
        FragmentHolder fe = new FragmentHolder();
        fe.setIndex(pageId);
        fe.setFragment(f);

        //set curr page id
        currentPageId = pageId;

        // The stack is updated before the transaction is even built. Lookups therefore see the new
        // page at once, while its view only appears once the FragmentManager runs the commit.
        pushEntry(fe);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // add, not replace: earlier pages of the tab stay added. Unlike switchPage, this method
        // does not hide the previous top.
        ft.add(pageContainerId, f);
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state. The cost is that this change can be lost if the activity is later restored from
        // that state. The commit is also asynchronous: it is carried out later on the main thread.
        ft.commitAllowingStateLoss();
    }

    // creates a new Fragment for the given page id
    private Fragment createFragment(int id, Bundle bundle) {

        // Maps a page id to a brand-new fragment instance; nothing is cached here. How the bundle
        // reaches the fragment differs by case: most pass it to setArguments, some hand it to a
        // method of the fragment class itself, and many ignore it. Several ids share a class: 11,
        // 12 and 80; 24 and 25; 27 and 66. Any id without a case, such as 0, 1 or 8, falls to
        // default.
        Fragment f = null;

        switch (id) {
        case 2:
            JkxLoginFragment sf2 = new JkxLoginFragment();
            // setArguments is allowed here because the instance is new; the support library
            // rejects it with IllegalStateException once a fragment is active.
            sf2.setArguments(bundle);
            f = sf2;
            break;
        case 3:
            f = new JkxRegistFragment();
            break;
        case 4:
            f = new JkxFindPasswordFragmnet();
            break;
        case 5:
            f = new JkxHomeFragment();
            break;
        case 6:
            f = new JkxMoreFragment();
            break;
        case 7:
            f = new JkxHealthNewFragment();
            break;
        case 9:
            JkxNewsFragment news = new JkxNewsFragment();
            news.setArguments(bundle);
            f = news;
            break;
        case 10:
            JkxRegistTermsFragment sf9 = new JkxRegistTermsFragment();
            sf9.readType(bundle);
            f = sf9;
            break;
        case 11:
        case 12:
        case 80:
            // Ids 11, 12 and 80 all build this class. The id itself is not passed on, so any
            // difference between the three can only come from the bundle that readArguments
            // receives.
            JkxAllOrderFragment sf23 = new JkxAllOrderFragment();
            sf23.readArguments(bundle);
            f = sf23;
            break;
        case 13:
            JkxFriendsInfoFragment sf4 = new JkxFriendsInfoFragment();
            sf4.restoreState(bundle);
            f = sf4;
            break;
        case 14:
            JkxSelectHospitalFragment sf8 = new JkxSelectHospitalFragment();
            sf8.setArguments(bundle);
            f = sf8;
            break;
        case 17:
        	JkxOrderDetailsFragment sf65 = new JkxOrderDetailsFragment();
	        sf65.loadOrderDetail(bundle);
	        f = sf65;
	        break;
        case 19:
            JkxAddFriendFragment sf16 = new JkxAddFriendFragment();
            sf16.readArguments(bundle);
            f = sf16;
            break;
        case 22:
            JkxHospitalGhXqFragment sf26 = new JkxHospitalGhXqFragment();
            sf26.setArguments(bundle);
            f = sf26;
            break;
        case 23:
            JkxWebViewFragment sf5 = new JkxWebViewFragment();
            sf5.setArguments(bundle);
            f = sf5;
            break;
        case 24:
        case 25:
            // Ids 24 and 25 build the same class. Only the bundle given to restoreState can tell
            // them apart.
            JkxDepartmentGhFragment sf17 = new JkxDepartmentGhFragment();
            sf17.restoreState(bundle);
            f = sf17;
            break;
        case 26:
            f = new JkxHySelectFragment();
            break;
        case 27:
            // Cases 27 and 66 build the same class and differ only in the static currentLayoutType
            // written first: 0 here, 1 under 66. The field is static and so shared by all
            // instances, not stored per fragment.
            JkxConfirmOrderFragment.currentLayoutType = 0;
            f = new JkxConfirmOrderFragment();
            break;
        case 28:
            JkxConfirmOrderCreateFragment sf12 = new JkxConfirmOrderCreateFragment();
            sf12.readArguments(bundle);
            f = sf12;
            break;
        case 29:
            f = new JkxNoticeFragment();
            break;
        case 30:
            f = new JkxSelectDoctorFragment();
            break;
        case 31:
            f = new JkxDoctorDetailsFragment();
            break;
        case 32:
            JkxDoctorScreenFragment sf20 = new JkxDoctorScreenFragment();
            sf20.setParams(bundle);
            f = sf20;
            break;
        case 33:
            f = new JkxModifyPasswordFragment();
            break;
        case 34:
            f = new JkxModifyPersonInfoFragment();
            break;
        case 36:
            f = new JkxVersionFragment();
            break;
        case 38:
            f = new JkxHealthIndexFragment();
            break;
        case 39:
            f = new JkxHealthDzblFragment();
            break;
        case 41:
            JkxHealthIndexHistoryFragment sf31 = new JkxHealthIndexHistoryFragment();
            sf31.restoreHealthIndex(bundle);
            f = sf31;
            break;
        case 42:
            Log.i("JkxWelcomeFragment", "JkxWelcomeFragment");
            f = new JkxWelcomeFragment();
            break;
        case 43:
            JkxGuideFragment guide = new JkxGuideFragment();
            guide.restoreState(bundle);
            f = guide;
            break;
        case 44:
            f = new JkxSystemMessageFragment();
            break;
        case 45:
            f = new JkxRebindPhoneFragment();
            break;
        case 46:
            JkxPjFragment sf28 = new JkxPjFragment();
            sf28.loadOrderDetail(bundle);
            f = sf28;
            break;
	    case 60:
        	f = new JkxDoctorEvaluationFragment();
        break;
        case 61:
        	f = new JkxQueryEvaluationFragment();
        break;
        case 62:
        	f = new JkxQueryMyEvaluationFragment();
        break;
        case 63:
        	f = new JkxQRCShareFragment();
        break;
        case 66:
            // Same class as case 27; only the static layout type differs.
            JkxConfirmOrderFragment.currentLayoutType = 1;
            f = new JkxConfirmOrderFragment();
            break;
        case 67:
            f = new JkxCollectHospitalFragment();
            break;
        case 68:
            f = new JkxHealthBrowserFragment();
            break;
        case 73:
        	JkxHealthFileInputSelectFileImageFragment sf180 = new JkxHealthFileInputSelectFileImageFragment();
        	sf180.setFolderArguments(bundle);
        	f = sf180;
        	break;
        case 75:
            f = new JkxSelectAreaFragment();
            break;
        case 76:
        	f = new JkxHealthBeanFragment();
        break;
        case 77:
        	f = new JkxNearbyPharmacyFragment();
            break;
        case 78:
        	f = new JkxThirdServiceFragment();
        	break;
        case 79:
        	f = new JkxNotReceiveSecurityCodeFragment();
        	break;
        case 82: // 聊天界面
        	// ChatFragment comes from the chat package through an import. The other classes in
        	// this switch have no import, so they resolve to this same fragment package.
        	f = new ChatFragment();
        break;
        case 85:
            f = new JkxQRCodeFragmnet();
        break;
        case 86:
            JkxEvaluateFragment evaluate = new JkxEvaluateFragment();
            evaluate.setArguments(bundle);
            f = evaluate;
            break;
        case 87:
            JkxDepartMentListFragment departmentList = new JkxDepartMentListFragment();
            departmentList.setArguments(bundle);
            f = departmentList;
            break;
        case 88:
            JkxHYListFragment hyList = new JkxHYListFragment();
            hyList.setArguments(bundle);
            f = hyList;
            break;
        case 89:
            JkxPatientVisitFragment patientVisit = new JkxPatientVisitFragment();
            patientVisit.setArguments(bundle);
            f = patientVisit;
            break;
        case 90:
            f = new JkxFamilyMemberListFragment();
            break;
		case 91:
			JkxMakeOrderDetailFragment makeOrderDetail = new JkxMakeOrderDetailFragment();
			makeOrderDetail.setArguments(bundle);
			f = makeOrderDetail;
			break;
        case 92:
            JkxHYDetailFragment hyDetail = new JkxHYDetailFragment();
            hyDetail.setArguments(bundle);
            f = hyDetail;
            break;
        case 93:
            {
                f = new JkxRecommandListFragment();
            }
            break;
		case 94:
			{
				f = new JkxMoreDepartFragment();
			}
			break;
		case 95:
			JkxMyMakeOrderListFragment myMakeOrderList = new JkxMyMakeOrderListFragment();
			f = myMakeOrderList;
			break;
        case 96:
            {
                f = new JkxMyAttentionFragment();
            }
            break;
		case 97:
			JkxFindDoctorListFragment findDoctorList = new JkxFindDoctorListFragment();
			findDoctorList.setArguments(bundle);
			f = findDoctorList;
			break;
		case 98:
			JkxFindDoctorDetailFragment findDoctorDetail = new JkxFindDoctorDetailFragment();
			findDoctorDetail.setArguments(bundle);
			f = findDoctorDetail;
			break;
		case 99:
			{
				f = new JkxFindDoctorRecommandListFragment();
			}
			break;
        case 100:
        	f = new JkxFeedFragment();
            break;
        case 101:
        	f = new JkxMySetFragment();
            break;
        case 102:
        	f = new JkxHealthFileInputFragment();
            break;
        case 103:
        	f = new JkxHealthFileInputAlbumFragment();
            break;
        case 104:
        	JkxHealthFileInputGalleryFragment sf39 = new JkxHealthFileInputGalleryFragment();
        	sf39.setSavedArgs(bundle);
            f = sf39;
            break;
        case 105:
        	f = new JkxHealthFileInputImageFileFragment();
            break;
        case 106:
        	JkxHealthDetailsFragment sf42 = new JkxHealthDetailsFragment();
        	sf42.setArguments(bundle);
            f = sf42;
            break;
        case 107:
        	JkxSystemDetailsFragment sf43 = new JkxSystemDetailsFragment();
        	sf43.setArguments(bundle);
            f = sf43;
            break;
        case 108:
        	f = new JkxPesonalGrowFragment();
            break;
        case 109:
              JkxHealthImgFragment sf45 = new JkxHealthImgFragment();
              sf45.setArguments(bundle);
              f = sf45;
        break;
        case 110:
        	JkxNearbyPharmacySearchFragment p = new JkxNearbyPharmacySearchFragment();
        	p.setArguments(bundle);
        	f = p;
        	break;
        case 111:
        	f = new JkxWholeSearchFragment();
        	break;
        case 112:
        	JkxSelectCityFragmentNew q = new JkxSelectCityFragmentNew();  
        	q.setArguments(bundle);
        	f = q;
        	break;
        case 113:
            JkxDoctorEvaluateListFragment n = new JkxDoctorEvaluateListFragment();
            n.setArguments(bundle);
            f = n;
            break;
        case 115:
        	JkxSignDoctorDetailsFragment sf49 = new JkxSignDoctorDetailsFragment();
        	sf49.setArguments(bundle);
        	f = sf49;
            break;
        case 116:
        	f = new JkxSignHospitalListFragment();
            break;
        case 117:
        	f = new JkxVaccinationFragment();
            break;
        case 118:
        	JkxBabyInfoBindFragment sf53 = new JkxBabyInfoBindFragment();
        	sf53.setArguments(bundle);
        	f = sf53;
            break;
        case 119:
        	JkxVaccinationListFragment sf54 = new JkxVaccinationListFragment();
        	sf54.setArguments(bundle);
        	f = sf54;
           break;
        case 120:
        	JkxDoctorTeamListFragment sf55 = new JkxDoctorTeamListFragment();
        	sf55.setArguments(bundle);
        	f = sf55;
            break;
        case 121:
        	JkxSignDoctorListFragment sf56 = new JkxSignDoctorListFragment();
        	sf56.setArguments(bundle);
        	f = sf56;
            break;
        case 122:
        	JkxSignFragment sf57 = new JkxSignFragment();
        	sf57.setArguments(bundle);
        	f = sf57;
            break;
        case 123:
        	JkxSignAddFriendsFragment sf58 = new JkxSignAddFriendsFragment();
        	sf58.setArguments(bundle);
        	f = sf58;
            break;
        case 124:
        	JkxSignModifyFriendsFragment sf59 = new JkxSignModifyFriendsFragment();
        	sf59.setArguments(bundle);
        	f = sf59;
            break;
        case 125:
        	f = new JkxMySignDoctorListFragment();
            break;
        case 126:
              JkxCancelSignDoctorFragment sf61 = new JkxCancelSignDoctorFragment();
              sf61.setArguments(bundle);
              f = sf61;
        break;   
        case 127:
        	f = new JkxFamilyMemberListFragments();
        break;
        case 129:
        	f = new JkxCommunityListFragment();
        break;
        case 131:
        	JkxMedicalCardFragment medicalCard = new JkxMedicalCardFragment();
        	medicalCard.setArguments(bundle);
        	f = medicalCard;
        break;
        case 143:
        	f = new JkxConversationListFragment();
            break;
		case 144:
			JkxBookReferalFragment sf72 = new JkxBookReferalFragment();
			sf72.setArguments(bundle);
			f = sf72;
			break;
        case 145:
			f = new JkxBookSignDoctorListFragment();
			break;
		case 146:
			JkxDepartmentFragment sf75 = new JkxDepartmentFragment();
			sf75.setArguments(bundle);
			f = sf75;
			break;
		case 147:
			JkxSignMoreEvaluationFragment s76 = new JkxSignMoreEvaluationFragment();
			s76.setArguments(bundle);
			f = s76;
			break;
		case 148:
			JkxServiceBagListFragment serviceBagList = new JkxServiceBagListFragment();
			serviceBagList.setArguments(bundle);
			f = serviceBagList;
			break;
		case 149:
			JkxMyServiceBagListFragment myServiceBagList = new JkxMyServiceBagListFragment();
			f = myServiceBagList;
			break;
		case 150:
			JkxServiceBagExecuteCaseFragment serviceBagExecuteCase = new JkxServiceBagExecuteCaseFragment();
			serviceBagExecuteCase.setArguments(bundle);
			f = serviceBagExecuteCase;
			break;
		case 151:
			JkxSignEvaluateFragment signEvaluate = new JkxSignEvaluateFragment();
			signEvaluate.setArguments(bundle);
			f = signEvaluate;
			break;
		case 152:
			JkxConfirmServiceListFragment confirmServiceList = new JkxConfirmServiceListFragment();
			f = confirmServiceList;
			break;
		case 153:
			JkxConfirmServiceFragment confirmServiceMain = new JkxConfirmServiceFragment();
			confirmServiceMain.setArguments(bundle);
			f = confirmServiceMain;
			break;
        case 154:
        	JkxSelfHelpExaminationListFragment sf207 = new JkxSelfHelpExaminationListFragment();
        	sf207.setArguments(bundle);
            f = sf207;
            break;
        case 155:
        	JkxSelfHelpExaminationDetailFragment sf208 = new JkxSelfHelpExaminationDetailFragment();
        	sf208.setArguments(bundle);
            f = sf208;
            break;
        case 156:
        	JkxSelfHelpSendToDoctorFragment sf206 = new JkxSelfHelpSendToDoctorFragment();
        	sf206.setArguments(bundle);
            f = sf206;
            break;
        case 157:
        	JkxChooseSignDoctorFragment sf204 = new JkxChooseSignDoctorFragment();
        	sf204.setArguments(bundle);
        	f = sf204;
        	break;
        case 158:
        	JkxHeartCustodyHistoryListFragment sf203 = new JkxHeartCustodyHistoryListFragment();
        	sf203.setArguments(bundle);
        	f = sf203;
        	break;
        case 159:
        	JkxHeartCustodyHomePageFragment sf199 = new JkxHeartCustodyHomePageFragment();
        	sf199.setArguments(bundle);
        	f = sf199;
        	break;
        case 160:
        	JkxHeartCustodyPlayFragment sf201 = new JkxHeartCustodyPlayFragment();
        	sf201.setArguments(bundle);
        	f = sf201;
        	break;
        case 161:
        	JkxHeartCustodyRecordFragment sf200 = new JkxHeartCustodyRecordFragment();
        	sf200.setArguments(bundle);
        	f = sf200;
        	break;
        case 162:
        	JkxHeartCustodySendToDoctorFragment sf198 = new JkxHeartCustodySendToDoctorFragment();
        	sf198.setArguments(bundle);
        	f = sf198;
        	break;
        case 164:
        	f = new JkxHealthRecodFragment();
        	break;
        case 165:
        	JkxSignHealthKindDistinguishFragment sf195 = new JkxSignHealthKindDistinguishFragment();
        	sf195.setArguments(bundle);
        	f = sf195;
        	break;
        case 166:
        	JkxSignHealthKindQuestionFragment sf196 = new JkxSignHealthKindQuestionFragment();
        	sf196.setArguments(bundle);
        	f = sf196;
        	break;
        case 167:
        	JkxSignHealthKindDistinguishResultFragment sf197 = new JkxSignHealthKindDistinguishResultFragment();
        	sf197.setArguments(bundle);
        	f = sf197;
        	break;
        case 168:
        	JkxSignBloodPressureRecordsFragment sf158 = new JkxSignBloodPressureRecordsFragment();
        	sf158.setArguments(bundle);
        	f = sf158;
        	break;
        case 169:
        	JkxSignAddBloodPressureRecordFragment sf160 = new JkxSignAddBloodPressureRecordFragment();
        	sf160.setArguments(bundle);
        	f = sf160;
        	break;
        case 170:
        	JkxSignBloodPressureResultFragment sf161 = new JkxSignBloodPressureResultFragment();
        	sf161.setArguments(bundle);
        	f = sf161;
        	break;
        case 171:
        	JkxBloodPressureStatisticFragment sf162 = new JkxBloodPressureStatisticFragment();
        	sf162.setArguments(bundle);
        	f = sf162;
        	break;
        case 172:
        	JkxSignBloodSugarPressureRecordsFragment sf159 = new JkxSignBloodSugarPressureRecordsFragment();
        	sf159.setArguments(bundle);
        	f = sf159;
        	break;
        case 173:
        	JkxBloodSugarStatisticFragment sf165 = new JkxBloodSugarStatisticFragment();
        	sf165.setArguments(bundle);
        	f = sf165;
        	break;
        case 174:
        	JkxSignAddBloodSugarPressureRecordFragment sf163 = new JkxSignAddBloodSugarPressureRecordFragment();
        	sf163.setArguments(bundle);
        	f = sf163;
        	break;
        case 175:
        	JkxSignDetailBloodSugarFragment sf164 = new JkxSignDetailBloodSugarFragment();
        	sf164.setArguments(bundle);
        	f = sf164;
        	break;
        case 176:
        	JkxSignChangeUserFragment sf166 = new JkxSignChangeUserFragment();
        	sf166.setArguments(bundle);
        	f = sf166;
        	break;
        case 177:
        	JkxHealthBrowserPageListFragment sf169 = new JkxHealthBrowserPageListFragment();
        	sf169.setArguments(bundle);
            f = sf169;
            break;
        case 178:
        	JkxHealthBrowserPageSortFragment sf171 = new JkxHealthBrowserPageSortFragment();
        	sf171.setArguments(bundle);
        	f = sf171;
        	break;
        case 179:
        	JkxHealthBrowserPageSortListFragment sortList = new JkxHealthBrowserPageSortListFragment();
        	sortList.setArguments(bundle);
        	f = sortList;
        	break;
        case 180:
        	JkxMainFindFragment findMain = new JkxMainFindFragment();
            findMain.setArguments(bundle);
            f = findMain;
            break;
        case 181:
        	JkxHomeDoctorAuthorizeFragment familyDoctorMain = new JkxHomeDoctorAuthorizeFragment();
        	f = familyDoctorMain;
            break;
        case 182:
        	f = new JkxSignRecordListFragment();
        	break;
        case 183:
        	JkxSignCancelFragment sf175 = new JkxSignCancelFragment();
        	sf175.setArguments(bundle);
        	f = sf175;
        	break;
        case 184:
        	JkxSignRecordDetailFragment sf174 = new JkxSignRecordDetailFragment();
        	sf174.setArguments(bundle);
        	f = sf174;
        	break;
        case 185:
        	f = new JkxWiseBindListFragment();
        	break;
        case 186:
        	JkxCancelBindDeviceFragment sf182 = new JkxCancelBindDeviceFragment();
        	sf182.setArguments(bundle);
        	f = sf182;
        	break;
        case 187:
        	JkxBindDeviceFragment sf183 = new JkxBindDeviceFragment();
        	sf183.setArguments(bundle);
        	f = sf183;
        	break;
        case 188:
        	f = new JkxMyFamilyMemberListFragment();
        	break;
        case 189:
        	JkxBindDeviceFinishFragment sf185 = new JkxBindDeviceFinishFragment();
        	sf185.setArguments(bundle);
        	f = sf185;
        	break;
        case 190:
        	f = new JkxWiseBindEmptyFragment();
        	break;
        case 191:
        	JkxMyMedicalCardFragment sf187 = new JkxMyMedicalCardFragment();
        	sf187.setArguments(bundle);
        	f = sf187;
        	break;
        case 192:
        	JkxVaccinationCardBindFragment sf188 = new JkxVaccinationCardBindFragment();
        	sf188.setArguments(bundle);
        	f = sf188;
        	break;
        case 193:
        	JkxVaccinationCardDetailFragment sf189 = new JkxVaccinationCardDetailFragment();
        	sf189.setArguments(bundle);
        	f = sf189;
        	break;
        case 194:
        	JkxVaccinationHYFragment sf192 = new JkxVaccinationHYFragment();
        	sf192.setArguments(bundle);
        	f = sf192;
        	break;
        case 195:
        	JkxVaccinationAreaSelectFragment sf193 = new JkxVaccinationAreaSelectFragment();
        	sf193.setArguments(bundle);
        	f = sf193;
        	break;
        case 196:
        	JkxVaccinationChildSelectFragment sf194 = new JkxVaccinationChildSelectFragment();
        	sf194.setArguments(bundle);
        	f = sf194;
        	break;
        case 197:
        	JkxVaccinationApDetailFragment sf191 = new JkxVaccinationApDetailFragment();
        	sf191.setArguments(bundle);
        	f = sf191;
        	break;
        case 198:
        	JkxVaccinationApRecordFragment sf190 = new JkxVaccinationApRecordFragment();
        	sf190.setArguments(bundle);
        	f = sf190;
        	break;

        //Immunization
        case 199:
            {
                JkxMainImmunizationFragment imMain = new JkxMainImmunizationFragment();
                imMain.setArguments(bundle);
                f = imMain;
            }
            break;
        case 200:
            {
                f = new JkxImmunizationAddBabyFragment();
            }
            break;
        case 201:
            {
                JkxImmunizationBabyDetailFragment imBabyDetail = new JkxImmunizationBabyDetailFragment();
                imBabyDetail.setArguments(bundle);
                f = imBabyDetail;
            }
            break;
        case 202:
            {
                JkxImmunizationMyBabyListFragment imMyBabyListFragment = new JkxImmunizationMyBabyListFragment();
                imMyBabyListFragment.setArguments(bundle);
                f = imMyBabyListFragment;
            }
            break;
        case 203:
            {
                JkxBabyVaccinationRecordFragment imBabyVaccinationRecord = new JkxBabyVaccinationRecordFragment();
                imBabyVaccinationRecord.setArguments(bundle);
                f = imBabyVaccinationRecord;
            }
            break;
        case 204:
            {
                JkxBabyVaccinationRecordsFragment allRecords = new JkxBabyVaccinationRecordsFragment();
                allRecords.setArguments(bundle);
                f = allRecords;
            }
            break;
        case 205:
            JkxMyAppoinmentFragment myAppointment = new JkxMyAppoinmentFragment();
            myAppointment.setArguments(bundle);
            f = myAppointment;
            break;
        case 206:
        	JkxMaskFragment1 sf91 = new JkxMaskFragment1();
            f = sf91;
            break;
        case 207:
        	JkxSleepRecordFragment sleepRecord = new JkxSleepRecordFragment();
        	sleepRecord.setArguments(bundle);
        	f = sleepRecord;
        	break;
        case 208:
        	JkxSleepRecordDetailFragment sleepDetail = new JkxSleepRecordDetailFragment();
        	sleepDetail.setArguments(bundle);
        	f = sleepDetail;
        	break;
        case 209:
        	JkxExerciseRecordFragment exerciseRecord = new JkxExerciseRecordFragment();
        	exerciseRecord.setArguments(bundle);
        	f = exerciseRecord;
        	break;
        case 210:
        	f = new JkxDiaryRecordFragment();
        	break;
        case 211:
        	JkxSleepFragment sf141 = new JkxSleepFragment();
        	sf141.setArguments(bundle);
            f = sf141;
            break;
        case 212:
            JkxMoodFragment sf140 = new JkxMoodFragment();
            sf140.setArguments(bundle);
            f = sf140;
            break;
        case 213:
        	JkxSportHomeFragment sf167 = new JkxSportHomeFragment();
        	sf167.setArguments(bundle);
        	f = sf167;
        	break;
        case 214:
        	JkxSportHistoryRecordFragment sf168 = new JkxSportHistoryRecordFragment();
        	sf168.setArguments(bundle);
        	f = sf168;
        	break;
        case 215:
        	JkxDietHomeFragment sf144 = new JkxDietHomeFragment();
        	sf144.setArguments(bundle);
            f = sf144;
            break;
        case 216:
        	JkxHealthAddMedicineFragment addMedicine = new JkxHealthAddMedicineFragment();
        	addMedicine.setArguments(bundle);
        	f = addMedicine;
        	break;
        case 217:
        	JkxHealthAddDiseaseFragment addDisease = new JkxHealthAddDiseaseFragment();
        	addDisease.setArguments(bundle);
        	f = addDisease;
        	break;
        case 218:
        	JkxHealthDiseaseListFragment diseaseList = new JkxHealthDiseaseListFragment();
        	diseaseList.setArguments(bundle);
        	f = diseaseList;
        	break;
        case 219:
        	JkxHealthRecoveryRecordFragment recoveryRecord = new JkxHealthRecoveryRecordFragment();
        	recoveryRecord.setArguments(bundle);
        	f = recoveryRecord;
        	break;
        case 220:
        	JkxHealthRecoveryDetailFragment recoveryDetail = new JkxHealthRecoveryDetailFragment();
        	recoveryDetail.setArguments(bundle);
        	f = recoveryDetail;
        	break;
        case 221:
        	JkxDietProjectFragment dietProject = new JkxDietProjectFragment();
        	dietProject.setArguments(bundle);
        	f = dietProject;
        	break;
        case 222:
        	JkxHealthSleepListFragment sleepList = new JkxHealthSleepListFragment();
        	sleepList.setArguments(bundle);
        	f = sleepList;
        	break;
        case 223:
        	JkxMoodListFragment moodList = new JkxMoodListFragment();
        	moodList.setArguments(bundle);
        	f = moodList;
        	break;
        case 224:
        	JkxAddMedicineListFragment medicineList = new JkxAddMedicineListFragment();
        	medicineList.setArguments(bundle);
        	f = medicineList;
        	break;
        case 225:
        	JkxAddMedicineDetailFragment medicineDetail = new JkxAddMedicineDetailFragment();
        	medicineDetail.setArguments(bundle);
        	f = medicineDetail;
        	break;
        case 226:
        	JkxMedicineSearchDrugFragment searchDrug = new JkxMedicineSearchDrugFragment();
        	searchDrug.setArguments(bundle);
        	f = searchDrug;
        	break;
        case 227:
        	f = new JkxHealthyCardFragment();
        	break;
        case 228:
        	JkxHealthyImmediatelyOpenedFragment sf147 = new JkxHealthyImmediatelyOpenedFragment();
        	sf147.setArguments(bundle);
            f = sf147;
            break;

        default:
            // Unknown ids fall back to the welcome page instead of null, so openPage and
            // switchPage always get a fragment to add. A wrong id therefore shows up as a welcome
            // screen, not as an error.
            f = new JkxWelcomeFragment();
            break;
        }
        return f;
    }

  //returns the fragment already in the current tab stack, or creates a new one
    private Fragment getOrCreateFragment(int id, Bundle bundle) {

        // The lookup uses currentTabId and the first entry, counting from the bottom, whose index
        // equals id. This method is private, and its one caller, openPage, passes null, so the
        // setArguments branch below is not reached from this class.
        Fragment f = null;

        // A fragment is built in four cases: there are no stacks yet, there is no stack for the
        // current tab, that tab's array is null, or no entry matches. In each case the new
        // fragment is stored nowhere until the caller pushes it.
        if (tabStacks == null) {
            f = createFragment(id, bundle);
        } else {
            int stackNum = 0;
            boolean hasTab = false;
            for (int i = 0; i < tabStacks.length; i++) {
                if (tabStacks[i].getIndex() == currentTabId) {
                    stackNum = i;
                    hasTab = true;
                    break;
                }
            }
            if (!hasTab) {
                f = createFragment(id, bundle);
            } else {
                FragmentHolder[] stack = tabStacks[stackNum].getFragments();
                if (stack == null) {
                    f = createFragment(id, bundle);
                } else {
                    boolean hasFragment = false;
                    int fi = 0;
                    for (int i = 0; i < stack.length; i++) {
                        if (stack[i].getIndex() == id) {
                            hasFragment = true;
                            fi = i;
                            break;
                        }
                    }

                    if (!hasFragment) {
                        f = createFragment(id, bundle);
                    } else {
                        f = stack[fi].getFragment();
                        // Only a non-null bundle replaces the arguments. Fragment.setArguments
                        // throws IllegalStateException once the fragment is active.
                        if (bundle != null) {
                            f.setArguments(bundle);
                        }
                    }
                }
            }

        }

        return f;
    }

    // Get current page ID
    public int getCurrentPageId() {
        // Returns the id last recorded by setup, openPage, switchPage or goBack. removePage,
        // resetTab and the pop methods do not update it, so it may name a page that is no longer
        // on any stack.
        return currentPageId;
    }

   //finds a specific Fragment that added in the tab by the specific fragment ID
    public Fragment findFragment(int id) {
        // Same lookup as getOrCreateFragment, but nothing is created. Only the current tab's stack
        // is searched, so a page held by another tab gives null. With duplicate ids, the lowest
        // entry wins.
        Fragment f = null;
        if (tabStacks == null) {
            f = null;
        } else {
            int stackNum = 0;
            boolean hasTab = false;

            for (int i = 0; i < tabStacks.length; i++) {
                if (tabStacks[i].getIndex() == currentTabId) {
                    stackNum = i;
                    hasTab = true;
                    break;
                }
            }

            if (!hasTab) {
                f = null;
            } else {
                FragmentHolder[] stack = tabStacks[stackNum].getFragments();
                boolean hasFragment = false;
                int fi = 0;
                // A null stack array leaves hasFragment false, so the result is null instead of an
                // exception.
                for (int i = 0; stack != null && i < stack.length; i++) {
                    if (stack[i].getIndex() == id) {
                        hasFragment = true;
                        fi = i;
                        break;
                    }
                }

                if (!hasFragment) {
                    f = null;
                } else {
                    f = stack[fi].getFragment();
                }
            }

        }

        return f;
    }

   //set the Fragment to the top of the tab stack by the specific fragment ID, and hide other Fragment in the tab stack.
   //if the specific fragment not added in the tab stack, it will add to the top of the tab stack.
    public void switchPage(int pageContainerId, int id, Bundle bundle) {

        // Besides setup, tabStacks must be non-null, meaning something was pushed since the last
        // clearTabs. Its length is read below without a check.
        if (fragmentManager == null) {
            throw new IllegalStateException("Please init FragmentManager");
        }

        // The transaction is begun before the tab lookup. When the current tab has no stack, the
        // transaction is never committed.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Only the current tab is searched. An id held by another tab counts as absent, and a new
        // instance is built for it.
        Fragment f = findFragment(id);
        int currentstackNum = 0;
        boolean currentHasTab = false;
        for (int i = 0; i < tabStacks.length; i++) {
            if (tabStacks[i].getIndex() == currentTabId) {
                currentstackNum = i;
                currentHasTab = true;
                break;
            }
        }

        // A missing stack for the current tab leaves everything unchanged, including
        // currentPageId.
        if (!currentHasTab) {
            // do nothing
        } else {
            FragmentHolder[] curStack = tabStacks[currentstackNum]
                    .getFragments();

            if (f == null) {
                // Here the bundle reaches the new fragment. In the other branch the bundle is not
                // used, and the existing fragment keeps its old arguments.
                Fragment f1 = createFragment(id, bundle);
                if (curStack != null) {
                    // The old top is hidden, not removed. It keeps its state and can be shown
                    // again by a later switch or goBack.
                    ft.hide(curStack[curStack.length - 1].getFragment());
                }
                ft.add(pageContainerId, f1);
                ft.commitAllowingStateLoss();

                FragmentHolder fe = new FragmentHolder();
                fe.setIndex(id);
                fe.setFragment(f1);
                // This runs after the commit call. Because commits run later, the stack already
                // holds the new entry before the fragment is actually added.
                pushEntry(fe);
            } else {
                // curStack cannot be null here, since findFragment found the fragment in it. If f
                // is already the top, it is hidden and shown in the same transaction and ends up
                // visible.
                ft.hide(curStack[curStack.length - 1].getFragment());
                ft.show(f);
                ft.commitAllowingStateLoss();

                int fi = 0;
                // Searches from the bottom like findFragment, so both pick the same entry: the
                // first one with this id.
                for (int i = 0; i < curStack.length; i++) {
                    if (curStack[i].getIndex() == id) {
                        fi = i;
                        break;
                    }
                }

                // Moves the chosen entry to the top while keeping the others in order; the size
                // stays the same and nothing is removed. Example: [A, B, C, D] with the id of B
                // gives fi = 1. A is copied, then C and D, and B goes last: [A, C, D, B].
                FragmentHolder[] tempNewStack = new FragmentHolder[curStack.length];

                // The fi == 0 branch gives the same result the general copy would. For [A, B, C]
                // with the id of A, it builds [B, C, A].
                if (fi == 0) {
                    System.arraycopy(curStack, 1, tempNewStack, 0,
                            curStack.length - 1);
                    tempNewStack[tempNewStack.length - 1] = curStack[0];
                } else {
                    System.arraycopy(curStack, 0, tempNewStack, 0, fi);
                    System.arraycopy(curStack, fi + 1, tempNewStack, fi,
                            curStack.length - 1 - fi);
                    tempNewStack[tempNewStack.length - 1] = curStack[fi];
                }

                tabStacks[currentstackNum].setFragments(tempNewStack);

            }

            // In both branches, currentPageId follows the page now on top.
            currentPageId = id;
        }
    }

    // Push an entry onto the current tab's stack, creating the stack if needed
    private void pushEntry(FragmentHolder entry) {
        // A null entry is ignored. New stacks are appended in the order tabs are first used, so a
        // stack's array position is not its tab id. goBack relies on that position when it steps
        // to an earlier stack.
        if (entry != null) {
            if (tabStacks != null) {
                int tabPosition = 0;
                boolean contain = false;
                for (int i = 0; i < tabStacks.length; i++) {
                    if (tabStacks[i].getIndex() == currentTabId) {
                        tabPosition = i;
                        contain = true;
                        break;
                    }
                }

                if (contain) {
                    tabStacks[tabPosition].addFragment(entry);
                } else {
                    // This is the first page for this tab. A new holder tagged with currentTabId
                    // is created, and the array grows by one after copying the old references.
                    // Example: stacks for tabs 0 and 2 with currentTabId 1 become [tab0, tab2,
                    // tab1].
                    TabHolder tabEntry = new TabHolder();
                    tabEntry.setIndex(currentTabId);
                    tabEntry.addFragment(entry);

                    TabHolder[] temp = new TabHolder[tabStacks.length + 1];
                    System.arraycopy(tabStacks, 0, temp, 0, tabStacks.length);
                    tabStacks = temp;
                    tabStacks[tabStacks.length - 1] = tabEntry;
                }
            } else {
                TabHolder tabEntry = new TabHolder();
                tabEntry.setIndex(currentTabId);
                tabEntry.addFragment(entry);

                // There are no stacks at all yet, so a one-element array is made for the current
                // tab.
                tabStacks = new TabHolder[1];
                tabStacks[0] = tabEntry;
            }
        }
    }

    // reset the Fragment stack of the current tab
    public void resetTab(int tabId) {
        // The stack cleared is the one for currentTabId, the tab from the last setup; the tabId
        // argument does not pick it.
        if (tabStacks != null) {
            int currentstackNum = 0;
            boolean currentHasTab = false;
            for (int i = 0; i < tabStacks.length; i++) {
                if (tabStacks[i].getIndex() == currentTabId) {
                    currentstackNum = i;
                    currentHasTab = true;
                    break;
                }
            }

            if (!currentHasTab) {
                return;
            } else {
                FragmentHolder[] curStack = tabStacks[currentstackNum]
                        .getFragments();
                if (curStack == null) {

                } else {
                    // Every fragment of the stack is removed in one transaction. fragmentManager
                    // is used without a null check, so setup must have run. currentPageId is not
                    // changed.
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    for (int i = 0; i < curStack.length; i++) {
                        Fragment f = curStack[i]
                                .getFragment();
                        if (f != null) {
                            ft.remove(f);
                        }
                    }
                    ft.commitAllowingStateLoss();

                    // The holder stays in tabStacks with a null array, the same empty form
                    // removeTopEntry leaves, so the tab keeps its array position.
                    tabStacks[currentstackNum].setFragments(null);
                }
            }

        }
    }

    //delete the specific fragment which we want to delete from the tab stack
    public void removePage(int id) {

        // Besides setup, tabStacks must be non-null, since its length is read below without a
        // check.
        if (fragmentManager == null) {
            throw new IllegalStateException("Please init FragmentManager");
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The page must be on the current tab's stack. If it is not, the transaction begun above
        // is never committed and nothing changes.
        Fragment currFra = findFragment(id);
        int currentstackNum = 0;
        boolean currentHasTab = false;
        for (int i = 0; i < tabStacks.length; i++) {
            if (tabStacks[i].getIndex() == currentTabId) {
                currentstackNum = i;
                currentHasTab = true;
                break;
            }
        }

        if (!currentHasTab) {
            // do nothing
        } else {
            FragmentHolder[] curStack = tabStacks[currentstackNum]
                    .getFragments();

            if (currFra != null) {
                int fi = 0;
                // The new array is one shorter, so exactly one entry leaves the stack. The loop
                // does not break, so fi ends at the last matching entry.
                FragmentHolder[] temp = new FragmentHolder[curStack.length - 1];
                for (int i = 0; i < curStack.length; i++) {
                    FragmentHolder fe = curStack[i];
                    if (fe.getIndex() == id) {
                        ft.remove(fe.getFragment());
                        // The commit runs when the match is found. Nothing else is shown and
                        // currentPageId is not updated, so after removing the top entry, showing
                        // another page is left to the caller.
                        ft.commitAllowingStateLoss();
                        fi = i;
                    }
                }

                // Copies the entries before fi and then those after it. Example: [A, B, C]
                // removing B gives fi = 1; A is copied, then C, giving [A, C].
                System.arraycopy(curStack, 0, temp, 0, fi);
                System.arraycopy(curStack, fi + 1, temp, fi, curStack.length
                        - 1 - fi);

                tabStacks[currentstackNum].setFragments(temp);

            }
        }
    }

    // Remove the top stack item of the given Tab
    private void removeTopEntry(int tabId) {
        // Only the bookkeeping changes here: no fragment is removed from the FragmentManager, so
        // callers queue the matching remove themselves. The stack is chosen by the tabId argument.
        FragmentHolder[] tempStack;

        if (tabStacks != null) {
            int curPositon = 0;
            boolean currentHasTab = false;
            for (int i = 0; i < tabStacks.length; i++) {
                if (tabStacks[i].getIndex() == tabId) {
                    curPositon = i;
                    currentHasTab = true;
                    break;
                }
            }

            if (!currentHasTab) {
                return;
            } else {
                // The stack array must be non-null, since its length is read without a check.
                // popAll and goBack both check for null before calling.
                FragmentHolder[] curStack = tabStacks[curPositon]
                        .getFragments();
                // A stack of one or zero becomes null rather than an empty array, which matches
                // the null checks used for an empty stack throughout. Example: [A, B, C] becomes
                // [A, B], and [A] becomes null.
                if (curStack.length - 1 < 1) {
                    tabStacks[curPositon].setFragments(null);
                } else {
                    tempStack = new FragmentHolder[curStack.length - 1];
                    System.arraycopy(curStack, 0, tempStack, 0,
                            tempStack.length);
                    tabStacks[curPositon].setFragments(tempStack);
                }
            }
        }
    }

    //get the current page ID
    public int getPageId() {
        // Same value as getCurrentPageId.
        return currentPageId;
    }

    //rebuild the view of the top Fragment of the current tab, so it shows fresh data
    public void refreshTab(int tabId) {
        // getTopFragment picks the stack by currentTabId, so tabId does not decide which fragment
        // is refreshed.
        Fragment top = getTopFragment(tabId);
        if (top != null) {
            // Detaching and then attaching in one transaction makes the FragmentManager tear down
            // the fragment's view and create it again, while keeping the same instance and its
            // fields. fragmentManager is used unchecked here; a non-null top means pages were
            // pushed, which needs setup.
            fragmentManager.beginTransaction().detach(top).attach(top).commitAllowingStateLoss();
        }
    }

    //get the top Fragment from the current tab stack
    public Fragment getTopFragment(int tabId) {
        // The top is the last element of the current tab's stack. The lookup uses currentTabId, so
        // the result is the same whatever tabId is passed. The result is null when there are no
        // stacks, no stack for the tab, or a null array.
        if (tabStacks != null) {
            int index =0;
            boolean hasExistedTab = false;
            for(int i = 0; i < tabStacks.length; i++){
            	if(tabStacks[i].getIndex() == currentTabId){
            		index = i;
            		hasExistedTab = true;
            		break;
            	}
            }
            
            if(!hasExistedTab){
            	return null;
            }
            FragmentHolder[] entries = tabStacks[index].getFragments();
            if (entries == null) {
                return null;
            }
            Fragment fragment = entries[entries.length - 1].getFragment();
            return fragment;
        }
        return null;
    }


    /**
     * removes every fragment of the given tab's stack except the top one,
     * which stays as the only entry of the stack
     *  
     * @param tabId     
     */
    public void popToRoot(int tabId) {
        FragmentTransaction ft;

        // With no stacks at all, the method returns before the FragmentManager check.
        if (tabStacks != null) {
            if (fragmentManager == null) {
                throw new IllegalStateException("Please init FragmentManager");
            }

            int tabPosition = 0;
            boolean hasTab = false;

            for (int i = 0; i < tabStacks.length; i++) {
                if (tabStacks[i].getIndex() == tabId) {
                    tabPosition = i;
                    hasTab = true;
                    break;
                }
            }

     
            if (!hasTab) {
                return;
            } else {
                FragmentHolder[] entries = tabStacks[tabPosition]
                        .getFragments();
                // Fewer than two entries means nothing sits under the top, so there is nothing to
                // remove.
                if (entries == null) {
                    return;
                } else if (entries.length < 2) {
                    return;
                }
                ft = fragmentManager.beginTransaction();
                // The entry kept is the top, not the bottom: every entry below it is removed in
                // one transaction. Example: [A, B, C] removes A and B and leaves [C]. No show is
                // queued for the kept entry, and currentPageId is unchanged.
                for (int i = 0; i < entries.length - 1; i++) {
                    Fragment f = entries[i].getFragment();
                    ft.remove(f);
                }
                ft.commitAllowingStateLoss();

                FragmentHolder[] newEntry = new FragmentHolder[1];
                newEntry[0] = entries[entries.length - 1];
                tabStacks[tabPosition].setFragments(newEntry);
            }

        }
    }

    /**
     * removes every fragment of the given tab's stack except the root
     * and the top one, so the stack keeps only those two
     * 
     * @param tabId
     */
    public void trimStack(int tabId) {
        FragmentTransaction ft;
        if (tabStacks != null) {

            if (fragmentManager == null) {
                throw new IllegalStateException("Please init FragmentManager");
            }

            int tabPosition = 0;
            boolean hasTab = false;

            for (int i = 0; i < tabStacks.length; i++) {
                if (tabStacks[i].getIndex() == tabId) {
                    tabPosition = i;
                    hasTab = true;
                    break;
                }
            }

          
            if (!hasTab) {
                return;
            } else {
                FragmentHolder[] entries = tabStacks[tabPosition]
                        .getFragments();
                // Needs at least three entries; with two or fewer there is no middle to drop.
                if (entries == null) {
                    return;
                } else if (entries.length < 3) {
                    return;
                }
                ft = fragmentManager.beginTransaction();
                // Starts at 1 and stops before the last index, so the root and the top both
                // survive. Example: [A, B, C, D] removes B and C and leaves [A, D].
                for (int i = 1; i < entries.length - 1; i++) {
                    Fragment f = entries[i].getFragment();
                    ft.remove(f);
                }
                ft.commitAllowingStateLoss();

                FragmentHolder[] newEntry = new FragmentHolder[2];
                newEntry[0] = entries[0];
                newEntry[1] = entries[entries.length - 1];
                tabStacks[tabPosition].setFragments(newEntry);

            }

        }
    }

    /**
     * removes every fragment above the given page from the given tab's
     * stack and shows that page, which becomes the top of the stack
     * 
     * @param tabId
     * @param pageId
     */
    public void popToPage(int tabId, int pageId) {

        FragmentTransaction ft;

        if (tabStacks != null) {
            if (fragmentManager == null) {
                throw new IllegalStateException("Please init FragmentManager");
            }

            int tabPosition = 0;
            boolean hasTab = false;

            for (int i = 0; i < tabStacks.length; i++) {
                if (tabStacks[i].getIndex() == tabId) {
                    tabPosition = i;
                    hasTab = true;
                    break;
                }
            }
  
            if (!hasTab) {
                return;
            } else {
                FragmentHolder[] entries = tabStacks[tabPosition]
                        .getFragments();

                if (entries == null) {
                    return;
                } else if (entries.length < 2
                        || (entries.length == 2 && entries[0].getIndex() != pageId)) {
                    // Of two pages, only a call for the lower one removes the upper one.
                    return;
                }

                // fragIndex defaults to 0, so a pageId not found below the top cuts the stack back
                // to the root. The top is left out of the search, and the loop does not break, so
                // with duplicate ids the highest match below the top wins.
                int fragIndex = 0;

                for (int i = 0; i < entries.length - 1; i++) {
                    FragmentHolder entry = entries[i];
                    if (entry.getIndex() == pageId) {
                        fragIndex = i;
                    }
                }

                ft = fragmentManager.beginTransaction();

                // Everything above fragIndex is removed. Example: [A, B, C, D] with the pageId of
                // B gives fragIndex 1, removes C and D, keeps [A, B] and shows B. With the pageId
                // of D, the top itself, no match is found below it and only A remains.
                for (int i = fragIndex + 1; i < entries.length; i++) {
                    Fragment f = entries[i].getFragment();
                    ft.remove(f);
                }

                FragmentHolder[] newEntry = new FragmentHolder[fragIndex + 1];
                for (int i = 0; i <= fragIndex; i++) {
                    newEntry[i] = entries[i];
                }

                tabStacks[tabPosition].setFragments(newEntry);
                // The show is queued in the same transaction as the removals, so both take effect
                // in one commit. currentPageId is not updated.
                ft.show(newEntry[newEntry.length - 1].getFragment());
                ft.commitAllowingStateLoss();
            }

        }
    }

    /**
     * this removes all the fragments of the given tab's stack and keeps
     * nothing, so that both ui and stack are empty
     * 
     * @param tabId
     */
    public void popAll(int tabId) {
        // currentPageId is not changed. The holder stays in tabStacks with a null array.
        if (tabStacks == null) {
            return;
        }

        if (fragmentManager == null) {
            throw new IllegalStateException("Please init FragmentManager");
        }

        int tabPosition = 0;
        boolean hasTab = false;

        for (int i = 0; i < tabStacks.length; i++) {
            if (tabStacks[i].getIndex() == tabId) {
                tabPosition = i;
                hasTab = true;
                break;
            }
        }

   
        if (!hasTab) {
            return;
        } else {
            FragmentHolder[] entries = tabStacks[tabPosition].getFragments();

            if (entries == null) {
                return;
            }

            FragmentTransaction ft = fragmentManager.beginTransaction();

            // entries is the array read before the loop. removeTopEntry builds new arrays for the
            // holder instead of changing this one, so entries[i] stays valid while the stack
            // shrinks by one on each pass. Example: [A, B, C] queues removal of A, B and C while
            // the stack goes to [A, B], then [A], then null.
            int len = entries.length;
            for (int i = 0; i < len; i++) {
                Fragment f = entries[i].getFragment();
                ft.remove(f); // remove the fragment
                removeTopEntry(tabId);// remove the top stack item
            }

            // All removals go into one transaction, and ft.commitAllowingStateLoss() runs once after the loop.
            ft.commitAllowingStateLoss();
        }

    }

    /**
     * Removes the top Fragment of the given tab's stack and shows the one
     * below it.
     * 
     * @param tabId
     * @param keyBackStack
     * @return true if a fragment was removed and the one below it shown
     */
    public boolean goBack(int tabId, int keyBackStack) {
        // Returns true only when it removed the top fragment and showed the one below it in this
        // FragmentManager. False leaves the back press to the caller. The tab lookup here uses the
        // tabId argument.
        boolean isHandler = false;
        if (tabStacks != null) {
            if (fragmentManager == null) {
                throw new IllegalStateException("Please init FragmentManager");
            }

            int tabPosition = 0;
            boolean hasTab = false;

            for (int i = 0; i < tabStacks.length; i++) {
                if (tabStacks[i].getIndex() == tabId) {
                    tabPosition = i;
                    hasTab = true;
                    break;
                }
            }

          
            if (!hasTab) {
                return isHandler;
            } else {

                FragmentHolder[] entries = tabStacks[tabPosition]
                        .getFragments();
                if (entries == null) {
                    return isHandler;
                }
                // The top page id selects special handling. Page 5, which createFragment maps to
                // JkxHomeFragment, empties the stacks of TAB_2 and TAB_3 and returns false without
                // touching this tab. Page 2, JkxLoginFragment, empties TAB_1 and then goes on with
                // the normal back step, which still reads the entries array taken above.
                int keyInt = entries[entries.length - 1].getIndex();
                if(keyInt == 5){
                	popAll(TAB_2);
                	popAll(TAB_3);
                	return isHandler;
                }else if(keyInt == 2){
                	popAll(TAB_1);
                }
                // A single page leaves the stack, but no transaction removes its fragment.
                // currentPageId then comes from the stack one array position earlier, or from
                // position 0 when this stack is first. At position 0 that is this same, now null,
                // stack, so currentPageId stays as it was. The result is false.
                if (entries.length < 2) {
                    this.removeTopEntry(tabId);
                    FragmentHolder[] previous;
                    if (tabPosition < 1) {
                        previous = tabStacks[0].getFragments();
                    } else {
                        // tabPosition is an array position, set by the order in which tabs were
                        // first pushed, not a tab id. With stacks [tab0, tab3], going back from
                        // the single page of tab3 reads the top of tab0.
                        tabPosition--;
                        previous = tabStacks[tabPosition].getFragments();
                    }
                    if (previous != null && previous.length >= 1) {
                        currentPageId = previous[previous.length - 1].getIndex();
                    }
                } else {
                // Two or more pages: remove the top, drop it from the stack and make the new top
                // current. Example: [A, B, C] removes C, leaves [A, B], shows B, sets
                // currentPageId to B and returns true.
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(entries[entries.length - 1].getFragment());

                removeTopEntry(tabId);// this is top fragment pushed in the queue

                // Read again after removeTopEntry, which replaced the array. With at least two
                // entries before, at least one remains.
                FragmentHolder[] entriesTemp = tabStacks[tabPosition].getFragments();

                Fragment below = entriesTemp[entriesTemp.length - 1].getFragment();
                currentPageId = entriesTemp[entriesTemp.length - 1].getIndex();
                // A page below that another screen holds is not shown in this one: false lets this
                // screen close, which shows it.
                if (below.getFragmentManager() != fragmentManager) {
                    // The removal of the old top is still committed; only the show is skipped.
                    ft.commitAllowingStateLoss();
                    return isHandler;
                }
                ft.show(below);	
                 ft.commitAllowingStateLoss();

                isHandler = true;
                }
            }
        }

        return isHandler;
    }
}
