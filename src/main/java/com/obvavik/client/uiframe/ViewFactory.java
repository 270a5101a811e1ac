/*
 * Maps an integer screen type to a newly constructed BaseFrameView subclass, passing the given
 * Context and PageCallback straight to its constructor. Each VIEW_TYPE_ constant except
 * VIEW_TYPE_NONE holds the number its name ends with, so callers can pass either the constant or
 * the bare number. Each call builds a fresh instance, and because BaseFrameView has only one
 * constructor, that construction runs the subclass's initViews and initData and starts a location
 * request before createView returns. Numbers with no case, including several declared constants,
 * yield null. The only shared state touched is the static ConfirmOrderView.mode, assigned for
 * types 27 and 66.
 */
package com.obvavik.client.uiframe;

import android.content.Context;

/**
 * Has no fields, so any instance gives the same results and one instance can serve every
 * createView call.
 */
public class ViewFactory {

	/**
	 * No case matches -1, so createView returns null for it; it is the only negative constant and
	 * the only one whose name does not end in its value.
	 */
	public static final int VIEW_TYPE_NONE = -1;

	/**
	 * Constants are grouped by declaration rather than by value, for example 10 sits between 3 and
	 * 4 and 80 after 12, so search by number before adding one; two case labels with the same
	 * value would not compile.
	 */
	public static final int VIEW_TYPE_2 = 2;
	public static final int VIEW_TYPE_3 = 3;
	/**
	 * 10 is declared between 3 and 4, while its case in the switch comes after 9.
	 */
	public static final int VIEW_TYPE_10 = 10;
	public static final int VIEW_TYPE_4 = 4;
	public static final int VIEW_TYPE_5 = 5;
	public static final int VIEW_TYPE_6 = 6;
	public static final int VIEW_TYPE_7 = 7;
	/**
	 * No case handles 8, so createView hits the default branch and returns null for it.
	 */
	public static final int VIEW_TYPE_8 = 8;
	public static final int VIEW_TYPE_9 = 9;

	public static final int VIEW_TYPE_11 = 11;
	public static final int VIEW_TYPE_12 = 12;
	/**
	 * 80 falls through to the same OrderListPage branch as 11 and 12.
	 */
	public static final int VIEW_TYPE_80 = 80;

	public static final int VIEW_TYPE_13 = 13;

	public static final int VIEW_TYPE_14 = 14;

	public static final int VIEW_TYPE_17 = 17;
	public static final int VIEW_TYPE_19 = 19;
	public static final int VIEW_TYPE_22 = 22;
	public static final int VIEW_TYPE_23 = 23;

	public static final int VIEW_TYPE_24 = 24;
	public static final int VIEW_TYPE_25 = 25;

	public static final int VIEW_TYPE_26 = 26;

	public static final int VIEW_TYPE_27 = 27;
	/**
	 * 66 builds the same class as 27, differing only in the static ConfirmOrderView.mode assigned
	 * first: 1 here, 0 for 27.
	 */
	public static final int VIEW_TYPE_66 = 66;

	public static final int VIEW_TYPE_28 = 28;
	public static final int VIEW_TYPE_29 = 29;
	public static final int VIEW_TYPE_30 = 30;
	public static final int VIEW_TYPE_31 = 31;
	public static final int VIEW_TYPE_32 = 32;
	public static final int VIEW_TYPE_33 = 33;
	public static final int VIEW_TYPE_34 = 34;

	public static final int VIEW_TYPE_36 = 36;
	/**
	 * 37 has no case and returns null.
	 */
	public static final int VIEW_TYPE_37 = 37;
	public static final int VIEW_TYPE_38 = 38;
	public static final int VIEW_TYPE_39 = 39;
	/**
	 * 40 has no case and returns null.
	 */
	public static final int VIEW_TYPE_40 = 40;

	/**
	 * 168 to 171 are declared here, before 41, yet their cases sit in numeric order after 167 in
	 * the switch.
	 */
	public static final int VIEW_TYPE_168 = 168;
	public static final int VIEW_TYPE_169 = 169;
	public static final int VIEW_TYPE_170 = 170;
	public static final int VIEW_TYPE_171 = 171;

	public static final int VIEW_TYPE_41 = 41;
	public static final int VIEW_TYPE_42 = 42;
	public static final int VIEW_TYPE_43 = 43;

	public static final int VIEW_TYPE_44 = 44;
	public static final int VIEW_TYPE_45 = 45;
	public static final int VIEW_TYPE_46 = 46;

	public static final int VIEW_TYPE_60 = 60;
	public static final int VIEW_TYPE_61 = 61;
	public static final int VIEW_TYPE_62 = 62;
	public static final int VIEW_TYPE_63 = 63;

	public static final int VIEW_TYPE_67 = 67;
	public static final int VIEW_TYPE_68 = 68;

	public static final int VIEW_TYPE_73 = 73;
	public static final int VIEW_TYPE_75 = 75;

	public static final int VIEW_TYPE_76 = 76;
	public static final int VIEW_TYPE_77 = 77;

	public static final int VIEW_TYPE_78 = 78;
	public static final int VIEW_TYPE_79 = 79;
	/**
	 * 82 has no case and returns null.
	 */
	public static final int VIEW_TYPE_82 = 82;

	public static final int VIEW_TYPE_85 = 85;
	public static final int VIEW_TYPE_86 = 86;

	public static final int VIEW_TYPE_87 = 87;
	public static final int VIEW_TYPE_88 = 88;
	public static final int VIEW_TYPE_89 = 89;

	public static final int VIEW_TYPE_90 = 90;
	public static final int VIEW_TYPE_91 = 91;
	public static final int VIEW_TYPE_92 = 92;

	public static final int VIEW_TYPE_93 = 93;
	public static final int VIEW_TYPE_94 = 94;
	public static final int VIEW_TYPE_95 = 95;
	public static final int VIEW_TYPE_96 = 96;
	public static final int VIEW_TYPE_97 = 97;
	public static final int VIEW_TYPE_98 = 98;

	public static final int VIEW_TYPE_99 = 99;
	public static final int VIEW_TYPE_100 = 100;

	public static final int VIEW_TYPE_101 = 101;

	public static final int VIEW_TYPE_102 = 102;

	public static final int VIEW_TYPE_103 = 103;
	public static final int VIEW_TYPE_104 = 104;
	public static final int VIEW_TYPE_105 = 105;
	public static final int VIEW_TYPE_106 = 106;

	public static final int VIEW_TYPE_107 = 107;

	public static final int VIEW_TYPE_108 = 108;

	public static final int VIEW_TYPE_109 = 109;

	public static final int VIEW_TYPE_110 = 110;

	public static final int VIEW_TYPE_111 = 111;

	/**
	 * 115 and 116 are declared ahead of 112 and 113; the switch lists all four in numeric order.
	 */
	public static final int VIEW_TYPE_115 = 115;

	public static final int VIEW_TYPE_116 = 116;

	public static final int VIEW_TYPE_112 = 112;
	public static final int VIEW_TYPE_113 = 113;

	public static final int VIEW_TYPE_117 = 117;
	public static final int VIEW_TYPE_118 = 118;
	public static final int VIEW_TYPE_119 = 119;
	public static final int VIEW_TYPE_120 = 120;
	public static final int VIEW_TYPE_121 = 121;
	public static final int VIEW_TYPE_122 = 122;
	public static final int VIEW_TYPE_123 = 123;
	public static final int VIEW_TYPE_124 = 124;
	public static final int VIEW_TYPE_125 = 125;
	public static final int VIEW_TYPE_126 = 126;
	public static final int VIEW_TYPE_127 = 127;
	/**
	 * 128 has no case and returns null, while the neighbouring 127 and 129 are handled.
	 */
	public static final int VIEW_TYPE_128 = 128;

	public static final int VIEW_TYPE_129 = 129;
	public static final int VIEW_TYPE_130 = 130;
	/**
	 * 130 has no case and returns null.
	 */
	public static final int VIEW_TYPE_131 = 131;

	public static final int VIEW_TYPE_143 = 143;
	public static final int VIEW_TYPE_144 = 144;
	public static final int VIEW_TYPE_145 = 145;
	public static final int VIEW_TYPE_146 = 146;
	public static final int VIEW_TYPE_147 = 147;
	public static final int VIEW_TYPE_148 = 148;
	public static final int VIEW_TYPE_149 = 149;
	public static final int VIEW_TYPE_150 = 150;
	public static final int VIEW_TYPE_151 = 151;
	public static final int VIEW_TYPE_152 = 152;
	public static final int VIEW_TYPE_153 = 153;
	public static final int VIEW_TYPE_154 = 154;

	public static final int VIEW_TYPE_155 = 155;
	public static final int VIEW_TYPE_156 = 156;
	public static final int VIEW_TYPE_157 = 157;
	public static final int VIEW_TYPE_158 = 158;
	public static final int VIEW_TYPE_159 = 159;
	public static final int VIEW_TYPE_160 = 160;
	public static final int VIEW_TYPE_161 = 161;
	public static final int VIEW_TYPE_162 = 162;
	/**
	 * 163 has no case and returns null.
	 */
	public static final int VIEW_TYPE_163 = 163;
	public static final int VIEW_TYPE_164 = 164;
	public static final int VIEW_TYPE_165 = 165;
	public static final int VIEW_TYPE_166 = 166;
	public static final int VIEW_TYPE_167 = 167;

	public static final int VIEW_TYPE_172 = 172;
	public static final int VIEW_TYPE_173 = 173;
	public static final int VIEW_TYPE_174 = 174;
	public static final int VIEW_TYPE_175 = 175;
	public static final int VIEW_TYPE_176 = 176;
	public static final int VIEW_TYPE_177 = 177;

	public static final int VIEW_TYPE_178 = 178;

	public static final int VIEW_TYPE_179 = 179;

	public static final int VIEW_TYPE_180 = 180;

	public static final int VIEW_TYPE_181 = 181;

	public static final int VIEW_TYPE_182 = 182;

	public static final int VIEW_TYPE_183 = 183;

	public static final int VIEW_TYPE_184 = 184;

	public static final int VIEW_TYPE_185 = 185;

	public static final int VIEW_TYPE_186 = 186;

	public static final int VIEW_TYPE_187 = 187;

	public static final int VIEW_TYPE_188 = 188;

	public static final int VIEW_TYPE_189 = 189;

	public static final int VIEW_TYPE_190 = 190;

	public static final int VIEW_TYPE_191 = 191;

	public static final int VIEW_TYPE_192 = 192;

	public static final int VIEW_TYPE_193 = 193;

	public static final int VIEW_TYPE_194 = 194;

	public static final int VIEW_TYPE_195 = 195;

	public static final int VIEW_TYPE_196 = 196;

	public static final int VIEW_TYPE_197 = 197;

	public static final int VIEW_TYPE_198 = 198;

	public static final int VIEW_TYPE_199 = 199;

	public static final int VIEW_TYPE_200 = 200;

	public static final int VIEW_TYPE_201 = 201;

	public static final int VIEW_TYPE_202 = 202;

	public static final int VIEW_TYPE_203 = 203;

	public static final int VIEW_TYPE_204 = 204;

	public static final int VIEW_TYPE_205 = 205;

	public static final int VIEW_TYPE_206 = 206;

	public static final int VIEW_TYPE_207 = 207;

	public static final int VIEW_TYPE_208 = 208;

	public static final int VIEW_TYPE_209 = 209;

	public static final int VIEW_TYPE_210 = 210;
	public static final int VIEW_TYPE_211 = 211;
	public static final int VIEW_TYPE_212 = 212;
	public static final int VIEW_TYPE_213 = 213;
	public static final int VIEW_TYPE_214 = 214;

	public static final int VIEW_TYPE_215 = 215;

	public static final int VIEW_TYPE_216 = 216;
	public static final int VIEW_TYPE_217 = 217;
	public static final int VIEW_TYPE_218 = 218;

	public static final int VIEW_TYPE_219 = 219;

	public static final int VIEW_TYPE_220 = 220;

	public static final int VIEW_TYPE_221 = 221;

	public static final int VIEW_TYPE_222 = 222;

	public static final int VIEW_TYPE_223 = 223;

	public static final int VIEW_TYPE_224 = 224;

	public static final int VIEW_TYPE_225 = 225;

	public static final int VIEW_TYPE_226 = 226;

	public static final int VIEW_TYPE_227 = 227;

	public static final int VIEW_TYPE_228 = 228;

	/**
	 * 999, 998 and 997 have no case, so createView returns null for each of them.
	 */
	public static final int VIEW_TYPE_999 = 999;
	public static final int VIEW_TYPE_998 = 998;
	public static final int VIEW_TYPE_997 = 997;

	/**
	 * Builds a new view for wType or returns null when no case matches, so callers must check the
	 * result before calling getView on it. context and callback are passed on unchecked; the
	 * BaseFrameView constructor runs startLocation, which on a new instance calls
	 * context.getApplicationContext() to create the client, so a null context throws
	 * NullPointerException during construction.
	 */
	public BaseFrameView createView(int wType, Context context, PageCallback callback) {

		// Stays null unless a case assigns it, which is how the default branch produces the null
		// result.
		BaseFrameView view = null;
		// Every case builds exactly one object and then breaks; the only fall-through groups are
		// 80/11/12 and 24/25, whose labels share one constructor call.
		switch (wType) {
		case VIEW_TYPE_2:
			// Constructing the view here already runs its initViews, initData and startLocation
			// through the BaseFrameView constructor, so the factory does no further setup and
			// every successful call starts a location request.
			view = new LoginView(context, callback);
			break;
		case VIEW_TYPE_3:
			view = new RegisterView(context, callback);
			break;
		case VIEW_TYPE_4:
			view = new FindPasswordPage(context, callback);
			break;
		case VIEW_TYPE_5:
			view = new JkxHomeView(context, callback);
			break;
		case VIEW_TYPE_6:
			view = new MoreView(context, callback);
			break;

		case VIEW_TYPE_7:
			// 7 builds HealthHomeView, a class separate from JkxHomeView at 5.
			view = new HealthHomeView(context, callback);
			break;

		// 8 has no label, so it goes to default rather than to this case for 9.
		case VIEW_TYPE_9:
			view = new JkxNewsView(context, callback);
			break;

		case VIEW_TYPE_10:
			view = new RegistTermsPage(context, callback);
			break;

		// The number itself is not passed to OrderListPage, so 80, 11 and 12 produce views
		// constructed identically from here.
		case VIEW_TYPE_80:
		case VIEW_TYPE_11:
		case VIEW_TYPE_12:
			view = new OrderListPage(context, callback);
			break;
		case VIEW_TYPE_13:
			view = new FriendsInfoView(context, callback);
			break;
		case VIEW_TYPE_14:
			view = new HospitalSelectView(context, callback);
			break;
		case VIEW_TYPE_17:
			view = new RegistrationOrderDetailView(context, callback);
			break;
		case VIEW_TYPE_19:
			view = new JkxAddFriendView(context, callback);
			break;
		case VIEW_TYPE_22:
			view = new AppointmentRegisterView(context, callback);
			break;
		case VIEW_TYPE_23:
			view = new WebViewPage(context, callback);
			break;
		// As with 80/11/12, the constructor does not receive wType, so 24 and 25 yield identically
		// built DepartmentSelectView objects.
		case VIEW_TYPE_24:
		case VIEW_TYPE_25:
			view = new DepartmentSelectView(context, callback);
			break;
		case VIEW_TYPE_26:
			view = new HyDateSelectView(context, callback);
			break;
		case VIEW_TYPE_27:
			// mode is static and assigned before construction, so the value is already set while
			// the constructor runs; it then stays 0 for every ConfirmOrderView until case 66
			// assigns 1.
			ConfirmOrderView.mode = 0;
			view = new ConfirmOrderView(context, callback);
			break;
		case VIEW_TYPE_28:
			view = new OrderCreatePage(context, callback);
			break;
		case VIEW_TYPE_29:
			// 29 builds FeedbackView while 100 builds FeedbackFragment; they are separate classes.
			view = new FeedbackView(context, callback);
			break;
		case VIEW_TYPE_30:
			view = new SelectDoctorPage(context, callback);
			break;
		case VIEW_TYPE_31:
			// Three different classes have similar names: 31 builds DoctorDetailsPage, 98
			// DoctorDetailPage and 115 DoctorDetailView, so check the exact number when changing
			// one of them.
			view = new DoctorDetailsPage(context, callback);
			break;
		case VIEW_TYPE_32:
			view = new HospitalScreenPage(context, callback);
			break;
		case VIEW_TYPE_33:
			view = new ModifyPasswordView(context, callback);
			break;
		case VIEW_TYPE_34:
			view = new ModifyPersonInfoView(context, callback);
			break;
		case VIEW_TYPE_36:
			view = new VersionInfoPage(context, callback);
			break;

		// 37 is skipped between 36 and 38, so that value reaches default.
		case VIEW_TYPE_38:
			view = new HealthIndexView(context, callback);
			break;
		case VIEW_TYPE_39:
			// Despite its name, HealthIndicatorFragment is assigned to a BaseFrameView here, so it
			// goes through the same constructor sequence as the other views.
			view = new HealthIndicatorFragment(context, callback);
			break;
		// 40 has no label, so the switch moves from 39 straight to 41.
		case VIEW_TYPE_41:
			view = new HealthIndexHistoryView(context, callback);
			break;
		case VIEW_TYPE_42:
			view = new ReportView(context, callback);
			break;
		case VIEW_TYPE_43:
			view = new GuideView(context, callback);
			break;

		case VIEW_TYPE_44:
			view = new SystemMessageView(context, callback);
			break;
		case VIEW_TYPE_45:
			view = new PhoneBindPage(context, callback);
			break;
		case VIEW_TYPE_46:
			view = new OrderEvaluatePage(context, callback);
			break;
		case VIEW_TYPE_60:
			view = new DoctorEvaluatePage(context, callback);
			break;
		case VIEW_TYPE_61:
			// 61 builds EvaluationPage and 86 builds EvaluatePage; the names differ slightly and
			// the classes are distinct.
			view = new EvaluationPage(context, callback);
			break;
		case VIEW_TYPE_62:
			view = new MyEvaluationPage(context, callback);
			break;
		case VIEW_TYPE_63:
			view = new QrcShareView(context, callback);
			break;
		case VIEW_TYPE_66:
			// Example: createView(66, ctx, cb) leaves mode at 1; a later createView(27, ctx, cb)
			// sets it back to 0, and any earlier instance that reads the static field afterwards
			// sees 0, not 1.
			ConfirmOrderView.mode = 1;
			view = new ConfirmOrderView(context, callback);
			break;
		case VIEW_TYPE_67:
			view = new CollectHospitalPage(context, callback);
			break;
		case VIEW_TYPE_68:
			view = new HealthBrowserPage(context, callback);
			break;
		case VIEW_TYPE_73:
			view = new ShowAllPhotoView(context, callback);
			break;
		case VIEW_TYPE_75:
			view = new SelectAreaView(context, callback);
			break;
		case VIEW_TYPE_76:
			view = new HealthBeanView(context, callback);
			break;
		case VIEW_TYPE_77:
			// 77 builds NearbyPharmacyView, whereas 110 builds the separate NearbyPharmacyPage.
			view = new NearbyPharmacyView(context, callback);
			break;

		case VIEW_TYPE_78:
			view = new ThirdServiceView(context, callback);
			break;

		case VIEW_TYPE_79:
			view = new NotReceiveCodeView(context, callback);
			break;

		// 82 has no label, so the switch jumps from 79 to 85.
		case VIEW_TYPE_85:
			view = new QrCodeView(context, callback);
			break;
		case VIEW_TYPE_86:
			view = new EvaluatePage(context, callback);
			break;
		case VIEW_TYPE_87:
			view = new DepartmentPage(context, callback);
			break;
		case VIEW_TYPE_88:
			view = new DoctorListPage(context, callback);
			break;
		case VIEW_TYPE_89:
			view = new PatientVisitView(context, callback);
			break;
		case VIEW_TYPE_90:
			// 90 builds FamilyMemberListView, while 145 and 188 build FamilyMemberView and
			// MyFamilyMemberView: three distinct classes.
			view = new FamilyMemberListView(context, callback);
			break;
		case VIEW_TYPE_91:
			// 91 builds OrderDetailView and 197 builds OrderDetailPage.
			view = new OrderDetailView(context, callback);
			break;
		case VIEW_TYPE_92:
			view = new BookingDoctorDetailPage(context, callback);
			break;
		case VIEW_TYPE_93:
			view = new RecommendListPage(context, callback);
			break;
		case VIEW_TYPE_94:
			// 94 builds DepartmentListPage, 87 builds DepartmentPage and 24/25 build
			// DepartmentSelectView.
			view = new DepartmentListPage(context, callback);
			break;

		case VIEW_TYPE_95:
			view = new HospitalAppointmentListPage(context, callback);
			break;

		case VIEW_TYPE_96:
			view = new AttentionView(context, callback);
			break;
		case VIEW_TYPE_97:
			view = new FindDoctorPage(context, callback);
			break;
		case VIEW_TYPE_98:
			view = new DoctorDetailPage(context, callback);
			break;
		// 99 builds RecommendDoctorPage, a class separate from RecommendListPage at 93.
		case VIEW_TYPE_99:
			view = new RecommendDoctorPage(context, callback);
			break;
		case VIEW_TYPE_100:
			view = new FeedbackFragment(context, callback);
			break;

		case VIEW_TYPE_101:
			view = new SettingsView(context, callback);
			break;

		case VIEW_TYPE_102:
			view = new HealthFileInputView(context, callback);
			break;

		case VIEW_TYPE_103:
			view = new AlbumView(context, callback);
			break;

		case VIEW_TYPE_104:
			view = new GalleryView(context, callback);
			break;
		case VIEW_TYPE_105:
			view = new ImageFileView(context, callback);
			break;
		case VIEW_TYPE_106:
			view = new HealthDetailFragment(context, callback);
			break;

		case VIEW_TYPE_107:
			view = new SystemMessageDetailView(context, callback);
			break;
		case VIEW_TYPE_108:
			view = new PersonalGrowthView(context, callback);
			break;
		case VIEW_TYPE_109:
			view = new ImageShowView(context, callback);
			break;
		case VIEW_TYPE_110:
			view = new NearbyPharmacyPage(context, callback);
			break;

		case VIEW_TYPE_111:
			// 111 builds DoctorHospitalSearchView and 116 builds HospitalSearchView.
			view = new DoctorHospitalSearchView(context, callback);
			break;

		case VIEW_TYPE_112:
			// 112 builds CitySelectPage, a different class from SelectAreaView at 75 and
			// VaccinationAreaSelectView at 195.
			view = new CitySelectPage(context, callback);
			break;

		case VIEW_TYPE_113:
			view = new DoctorEvaluateListPage(context, callback);
			// 113 builds DoctorEvaluateListPage, while 60 builds DoctorEvaluatePage.
			break;

		case VIEW_TYPE_115:
			view = new DoctorDetailView(context, callback);
			break;

		case VIEW_TYPE_116:
			view = new HospitalSearchView(context, callback);
			break;

		case VIEW_TYPE_117:
			view = new VaccinationHomePage(context, callback);
			break;

		case VIEW_TYPE_118:
			view = new BabyBindView(context, callback);
			break;

		case VIEW_TYPE_119:
			view = new VaccinationListPage(context, callback);
			break;

		case VIEW_TYPE_120:
			view = new DoctorTeamPage(context, callback);
			break;
		case VIEW_TYPE_121:
			// 121 builds SignDoctorPage, 125 MySignDoctorPage and 122 SignFragment; each is its
			// own class.
			view = new SignDoctorPage(context, callback);
			break;
		case VIEW_TYPE_122:
			view = new SignFragment(context, callback);
			break;
		case VIEW_TYPE_123:
			view = new AddFamilyMemberView(context, callback);
			break;
		case VIEW_TYPE_124:
			view = new FriendEditView(context, callback);
			break;
		case VIEW_TYPE_125:
			view = new MySignDoctorPage(context, callback);
			break;
		case VIEW_TYPE_126:
			// 126 builds CancelSignDoctorView, while 183 builds CancelSignPage.
			view = new CancelSignDoctorView(context, callback);
			break;
		case VIEW_TYPE_127:
			view = new FamilyFragment(context, callback);
			break;

		// 128 and 130 have no label, so only 129 and 131 are handled in this range.
		case VIEW_TYPE_129:
			view = new HospitalListPage(context, callback);
			break;

		case VIEW_TYPE_131:
			view = new MedicalCardListView(context, callback);
			break;

		case VIEW_TYPE_143:
			view = new ConversationListPage(context, callback);
			break;

		case VIEW_TYPE_144:
			view = new ReferralFormPage(context, callback);
			break;

		case VIEW_TYPE_145:
			view = new FamilyMemberView(context, callback);
			break;

		case VIEW_TYPE_146:
			view = new CategorySelectView(context, callback);
			break;

		case VIEW_TYPE_147:
			view = new MoreEvaluationView(context, callback);
			break;

		case VIEW_TYPE_148:
			view = new ServiceBagListPage(context, callback);
			break;

		case VIEW_TYPE_149:
			// 148, 149 and 150 build three separate ServiceBag classes.
			view = new ServiceBagPage(context, callback);
			break;

		case VIEW_TYPE_150:
			view = new ServiceBagExecutePage(context, callback);
			break;

		case VIEW_TYPE_151:
			view = new SignEvaluatePage(context, callback);
			break;

		case VIEW_TYPE_152:
			view = new ConfirmServiceListView(context, callback);
			break;

		case VIEW_TYPE_153:
			view = new ConfirmServiceDetailView(context, callback);
			break;

		case VIEW_TYPE_154:
			view = new ExaminationRecordView(context, callback);
			break;
		case VIEW_TYPE_155:
			view = new ExaminationDetailView(context, callback);
			break;
		case VIEW_TYPE_156:
			view = new SendToDoctorView(context, callback);
			break;

		case VIEW_TYPE_157:
			view = new ChooseDoctorView(context, callback);
			break;

		case VIEW_TYPE_158:
			view = new HeartDetectHistoryPage(context, callback);
			break;
		case VIEW_TYPE_159:
			view = new BluetoothHeartCheckPage(context, callback);
			break;
		case VIEW_TYPE_160:
			view = new FetalHeartCheckPage(context, callback);
			break;
		case VIEW_TYPE_161:
			view = new FetalMonitorPage(context, callback);
			break;
		case VIEW_TYPE_162:
			view = new HeartMonitorSendView(context, callback);
			break;

		// 163 has no label, so the handled numbers jump from 162 to 164.
		case VIEW_TYPE_164:
			view = new HealthRecordPage(context, callback);
			break;
		case VIEW_TYPE_165:
			view = new ConstitutionStartPage(context, callback);
			break;
		case VIEW_TYPE_166:
			view = new ConstitutionQuestionPage(context, callback);
			break;
		case VIEW_TYPE_167:
			view = new ConstitutionResultPage(context, callback);
			break;
		case VIEW_TYPE_168:
			view = new BloodPressureRecordsView(context, callback);
			break;
		case VIEW_TYPE_169:
			view = new BloodPressureRecordAdd(context, callback);
			break;
		case VIEW_TYPE_170:
			view = new BloodPressureResultView(context, callback);
			break;
		case VIEW_TYPE_171:
			view = new BloodPressureStatisticView(context, callback);
			break;
		case VIEW_TYPE_172:
			view = new BloodSugarRecordsPage(context, callback);
			break;
		case VIEW_TYPE_173:
			// 173 builds StatisticPage, a class separate from BloodPressureStatisticView at 171.
			view = new StatisticPage(context, callback);
			break;
		case VIEW_TYPE_174:
			view = new BloodSugarAddView(context, callback);
			break;
		case VIEW_TYPE_175:
			view = new BloodSugarResultView(context, callback);
			break;
		case VIEW_TYPE_176:
			view = new ChangeSignUserPage(context, callback);
			break;

		case VIEW_TYPE_177:
			view = new HealthRecordListPage(context, callback);
			break;
		case VIEW_TYPE_178:
			view = new HealthSortPage(context, callback);
			break;

		case VIEW_TYPE_179:
			// 177 builds HealthRecordListPage and 179 the separate HealthRecordListCompactPage.
			view = new HealthRecordListCompactPage(context, callback);
			break;

		case VIEW_TYPE_180:
			view = new MainFindView(context, callback);
			break;

		case VIEW_TYPE_181:
			view = new HomeDoctorAuthorizeView(context, callback);
			break;

		case VIEW_TYPE_182:
			// 182 builds SignRecordListView and 184 builds SignRecordDetailView.
			view = new SignRecordListView(context, callback);
			break;

		case VIEW_TYPE_183:
			view = new CancelSignPage(context, callback);
			break;

		case VIEW_TYPE_184:
			view = new SignRecordDetailView(context, callback);
			break;
		case VIEW_TYPE_185:
			view = new BindListPage(context, callback);
			break;

		case VIEW_TYPE_186:
			// 186 builds DeviceBindView and 187 builds BindDeviceView: the same words in the
			// opposite order.
			view = new DeviceBindView(context, callback);
			break;

		case VIEW_TYPE_187:
			view = new BindDeviceView(context, callback);
			break;

		case VIEW_TYPE_188:
			view = new MyFamilyMemberView(context, callback);
			break;
		case VIEW_TYPE_189:
			view = new BindDeviceFinishView(context, callback);
			break;

		case VIEW_TYPE_190:
			view = new WiseBindView(context, callback);
			break;
		case VIEW_TYPE_191:
			// 191, 192 and 193 each build a different VaccinationCard class.
			view = new VaccinationCardPage(context, callback);
			break;
		case VIEW_TYPE_192:
			view = new VaccinationCardBindView(context, callback);
			break;

		case VIEW_TYPE_193:
			view = new VaccinationCardDetailView(context, callback);
			break;

		case VIEW_TYPE_194:
			// 194 builds VaccinationHYPage, separate from VaccinationHomePage at 117 and
			// VaccinationListPage at 119.
			view = new VaccinationHYPage(context, callback);
			break;

		case VIEW_TYPE_195:
			view = new VaccinationAreaSelectView(context, callback);
			break;

		case VIEW_TYPE_196:
			view = new VaccinationChildSelectPage(context, callback);
			break;

		case VIEW_TYPE_197:
			view = new OrderDetailPage(context, callback);
			break;

		case VIEW_TYPE_198:
			view = new AppointmentListPage(context, callback);
			break;
		case VIEW_TYPE_199:
			view = new JkxMainImmunizationView(context, callback);
			break;

		case VIEW_TYPE_200:
			view = new JkxImmunizationAddBabyView(context, callback);
			break;

		case VIEW_TYPE_201:
			view = new JkxImmunizationBabyDetailView(context, callback);
			break;
		case VIEW_TYPE_202:
			view = new MyBabyListView(context, callback);
			break;

		case VIEW_TYPE_203:
			view = new VaccinationRecordPage(context, callback);
			break;

		case VIEW_TYPE_204:
			view = new JkxBabyVaccinationRecordsView(context, callback);
			break;

		case VIEW_TYPE_205:
			view = new MyAppointmentView(context, callback);
			break;

		case VIEW_TYPE_206:
			view = new MaskView(context, callback);
			break;

		case VIEW_TYPE_207:
			// 207 builds SleepRecordFragment, 211 SleepView and 222 SleepRecordView, all separate
			// classes.
			view = new SleepRecordFragment(context, callback);
			break;

		case VIEW_TYPE_208:
			view = new JkxSleepRecordDetailView(context, callback);
			break;

		case VIEW_TYPE_209:
			view = new ExerciseRecordView(context, callback);
			break;

		case VIEW_TYPE_210:
			view = new DiaryRecordView(context, callback);
			break;

		case VIEW_TYPE_211:
			view = new SleepView(context, callback);
			break;

		case VIEW_TYPE_212:
			view = new MoodEditPage(context, callback);
			break;
		case VIEW_TYPE_213:
			view = new JkxSportHomeView(context, callback);
			break;
		case VIEW_TYPE_214:
			view = new SportHistoryView(context, callback);
			break;
		case VIEW_TYPE_215:
			view = new JkxDietHomeView(context, callback);
			break;

		case VIEW_TYPE_216:
			view = new AddMedicineView(context, callback);
			break;
		case VIEW_TYPE_217:
			view = new AddDiseaseView(context, callback);
			break;

		case VIEW_TYPE_218:
			view = new DiseaseListFragment(context, callback);
			break;

		case VIEW_TYPE_219:
			view = new DiseaseRecordView(context, callback);
			break;

		case VIEW_TYPE_220:
			view = new DiseaseDetailPage(context, callback);
			break;

		case VIEW_TYPE_221:
			view = new DietProjectListView(context, callback);
			break;

		case VIEW_TYPE_222:
			view = new SleepRecordView(context, callback);
			break;

		case VIEW_TYPE_223:
			// 223 builds MoodListPage, while 212 builds MoodEditPage.
			view = new MoodListPage(context, callback);
			break;

		case VIEW_TYPE_224:
			// 224 and 226 build MedicineCatalogueView and MedicineSearchView, while 216 and 225
			// build AddMedicineView and AddMedicineDetailView.
			view = new MedicineCatalogueView(context, callback);
			break;

		case VIEW_TYPE_225:
			view = new AddMedicineDetailView(context, callback);
			break;

		case VIEW_TYPE_226:
			view = new MedicineSearchView(context, callback);
			break;

		case VIEW_TYPE_227:
			view = new HealthyCardPage(context, callback);
			break;
		case VIEW_TYPE_228:
			// 228 is the highest handled number; adding a type beyond it needs both a constant and
			// a label here, or createView keeps returning null for it.
			view = new JkxHealthyImmediatelyOpenedView(context, callback);
			break;

		// Reached for -1, 8, 37, 40, 82, 128, 130, 163, 997, 998, 999 and any undeclared number,
		// leaving view null.
		default:
			break;
		}

		// A non-null result has already finished initViews and initData, and its location request
		// has been started.
		return view;
	}
}
