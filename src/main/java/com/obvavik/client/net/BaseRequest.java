/*
 * Holds the fields every request carries (url, typed and extra parameters, the listener, a result
 * code and a handled flag), plus the int codes that name each request. The same codes come back as
 * msg.what in the fragment handlers and as the first argument of every ResponseListener callback,
 * which is how a reply finds the branch that handles it. BodyRequest and HeaderRequest extend it
 * with a body or a header.
 */
package com.obvavik.client.net;

import com.obvavik.client.request.obj.RequestBase;

import java.util.HashMap;

/**
 * Request codes and the fields shared by all requests.
 */
public class BaseRequest {

    /**
     * resultCode, url and handled start at 0, null and false, and nothing in this class assigns
     * them.
     */
    public int resultCode;

    public String url;

    public boolean handled;

    /**
     * Receives the outcomes of this request through four callbacks, each of which is passed the
     * request code.
     */
    public ResponseListener listener;

    /**
     * Holds the typed parameters, while extraParams below carries loose string pairs beside them;
     * both stay null until a caller assigns them.
     */
    public RequestBase params;

    public HashMap<String, String> extraParams;

    /**
     * Every code is a compile-time constant, so a switch can use it as a case label; each CODE_
     * name equals its value, so CODE_100 is 100.
     */
    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_103 = 103;
    /**
     * HTTP 获取Session
     */
    public static final int LOGIN_APP = 104;
    /**
     * LOGIN_APP (104), above, is the code that CollectHospitalHandler reads as a
     * JkxLoginAppResponse carrying a new session id.
     */
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;
    public static final int CODE_107 = 107;
    public static final int CODE_108 = 108;
    public static final int CODE_109 = 109;
    public static final int CODE_110 = 110;
    public static final int CODE_111 = 111;
    public static final int CODE_112 = 112;
    public static final int CODE_113 = 113;
    public static final int CODE_115 = 115;
    public static final int CODE_116 = 116;
    public static final int CODE_117 = 117;
    public static final int CODE_118 = 118;

    public static final int CODE_119 = 119;
    public static final int CODE_120 = 120;
    public static final int CODE_121 = 121;
    public static final int CODE_122 = 122;
    public static final int CODE_123 = 123;
    public static final int CODE_124 = 124;
    public static final int CODE_125 = 125;
    public static final int CODE_126 = 126;
    public static final int CODE_127 = 127;
    public static final int CODE_128 = 128;
    public static final int CODE_129 = 129;
    public static final int CODE_130 = 130;
    public static final int CODE_131 = 131;
    public static final int CODE_132 = 132;
    public static final int CODE_133 = 133;
    public static final int CODE_134 = 134;
    public static final int CODE_135 = 135;

    public static final int CODE_146 = 146;

    public static final int CODE_150 = 150;
    public static final int CODE_151 = 151;
    public static final int CODE_152 = 152;
    public static final int CODE_153 = 153;
    public static final int CODE_154 = 154;
    public static final int CODE_155 = 155;
    public static final int CODE_156 = 156;
    public static final int CODE_157 = 157;
    public static final int CODE_158 = 158;

    /**
     * 查询收藏的医院
     */
    public static final int SELECT_COLLECT_HOSPITAL = 159;

    /**
     * SELECT_COLLECT_HOSPITAL (159), above, is read by CollectHospitalHandler as a
     * JkxSelectCollectHospitalResponseList, and a null result is tolerated there.
     */
    public static final int CODE_160 = 160;
    public static final int CODE_161 = 161;
    public static final int CODE_162 = 162;
    public static final int CODE_163 = 163;
    public static final int CODE_164 = 164;
    public static final int CODE_165 = 165;


    /**
     * This code is declared out of numeric order, between 165 and 166; order in this class carries
     * no meaning, so search by value before adding a new code.
     */
    public static final int CODE_193 = 193;

    public static final int CODE_166 = 166;
    public static final int CODE_168 = 168;
    public static final int CODE_169 = 169;
    public static final int CODE_170 = 170;
    public static final int CODE_171 = 171;
    public static final int CODE_172 = 172;
    public static final int CODE_173 = 173;
    public static final int CODE_174 = 174;
    public static final int CODE_175 = 175;
    public static final int CODE_176 = 176;
    public static final int CODE_177 = 177;
    public static final int CODE_178 = 178;
    public static final int CODE_179 = 179;
    public static final int CODE_180 = 180;
    public static final int CODE_181 = 181;
    public static final int CODE_182 = 182;
    public static final int CODE_183 = 183;
    public static final int CODE_184 = 184;
    public static final int CODE_185 = 185;
    public static final int CODE_186 = 186;
    public static final int CODE_187 = 187;
    public static final int CODE_188 = 188;
    public static final int CODE_189 = 189;
    public static final int CODE_190 = 190;
    public static final int CODE_191 = 191;
    public static final int CODE_192 = 192;

    /**
     * 412 to 414 stand apart from 400 to 411 and from 415, which are declared further down.
     */
    public static final int CODE_412 = 412;

    public static final int CODE_413 = 413;

    public static final int CODE_414 = 414;

    /**
     * CODE_200 lies outside the 100 to 193 and 300 to 415 runs that the other codes fill.
     */
    public static final int CODE_200 = 200;

    /**
     * The 351 to 376 run is declared before the 325 to 350 run.
     */
    public static final int CODE_351 = 351;
    public static final int CODE_352 = 352;
    public static final int CODE_353 = 353;
    public static final int CODE_354 = 354;
    public static final int CODE_355 = 355;
    public static final int CODE_356 = 356;
    public static final int CODE_357 = 357;
    public static final int CODE_358 = 358;
    public static final int CODE_359 = 359;
    public static final int CODE_360 = 360;
    public static final int CODE_361 = 361;
    public static final int CODE_362 = 362;
    public static final int CODE_363 = 363;
    public static final int CODE_364 = 364;
    public static final int CODE_365 = 365;
    public static final int CODE_366 = 366;
    public static final int CODE_367 = 367;
    public static final int CODE_368 = 368;
    public static final int CODE_369 = 369;
    public static final int CODE_370 = 370;
    public static final int CODE_371 = 371;
    public static final int CODE_372 = 372;
    public static final int CODE_373 = 373;
    public static final int CODE_374 = 374;
    public static final int CODE_375 = 375;
    public static final int CODE_376 = 376;

    public static final int CODE_325 = 325;
    public static final int CODE_326 = 326;
    public static final int CODE_327 = 327;
    public static final int CODE_328 = 328;
    public static final int CODE_329 = 329;
    public static final int CODE_330 = 330;
    /**
     * CONFIRM_SERVICE (331) is read by ConfirmServiceDetailHandler.
     */
    public static final int CONFIRM_SERVICE = 331;
    /**
     * CONFIRM_SERVICE (331), above, carries a JkxConfirmServiceResponse, and only a RESULT of "1"
     * leads to any action.
     */
    public static final int CODE_332 = 332;
    public static final int CODE_333 = 333;
    public static final int CODE_334 = 334;
    /**
     * 判断是否签约
     */
    public static final int SIGN_RESULT = 335;

    /**
     * SIGN_RESULT (335), above, is read by ChooseSignDoctorHandler as a JkxSignResultResponse,
     * where a null result is reported as a failed send.
     */
    public static final int CODE_336 = 336;
    public static final int CODE_337 = 337;
    public static final int CODE_338 = 338;
    public static final int CODE_339 = 339;
    public static final int CODE_340 = 340;
    public static final int CODE_341 = 341;
    public static final int CODE_342 = 342;
    public static final int CODE_343 = 343;

    public static final int CODE_344 = 344;
    public static final int CODE_345 = 345;
    public static final int CODE_346 = 346;
    public static final int CODE_347 = 347;


    public static final int CODE_348 = 348;
    public static final int CODE_349 = 349;

    public static final int CODE_350 = 350;


    /**
     * 385 to 399 follow 350 directly in the declarations, skipping the 377 to 384 run placed
     * lower.
     */
    public static final int CODE_385 = 385;
    public static final int CODE_386 = 386;
    public static final int CODE_387 = 387;
    public static final int CODE_388 = 388;
    public static final int CODE_389 = 389;
    public static final int CODE_390 = 390;
    public static final int CODE_391 = 391;
    public static final int CODE_392 = 392;
    public static final int CODE_393 = 393;
    public static final int CODE_394 = 394;
    public static final int CODE_395 = 395;
    public static final int CODE_396 = 396;
    public static final int CODE_397 = 397;
    public static final int CODE_398 = 398;
    public static final int CODE_399 = 399;


    public static final int CODE_400 = 400;
    public static final int CODE_401 = 401;

    public static final int CODE_403 = 403;

    public static final int CODE_404 = 404;
    public static final int CODE_405 = 405;
    public static final int CODE_406 = 406;

    public static final int CODE_407 = 407;

    public static final int CODE_408 = 408;

    public static final int CODE_409 = 409;

    public static final int CODE_410 = 410;

    public static final int CODE_411 = 411;

    public static final int CODE_415 = 415;

    /**
     * CODE_377 to CODE_384 come after 415, not after 376 where their values would fall.
     */
    public static final int CODE_377 = 377;

    public static final int CODE_378 = 378;

    public static final int CODE_379 = 379;

    public static final int CODE_380 = 380;

    public static final int CODE_381 = 381;
    public static final int CODE_382 = 382;
    public static final int CODE_383 = 383;
    public static final int CODE_384 = 384;


    /**
     * ChooseSignDoctorHandler reads this code as a JkxMySignDoctorResponseList with no null check,
     * so the list object must be present.
     */
    public static final int MY_SIGN_DOCTOR_LIST = 315;
    /**
     * 医院列表
     */
    public static final int HOSPITAL_LIST = 302;
    /**
     * HOSPITAL_LIST (302), above, and SIGN_DOCTOR are both read by CommunityListHandler, and only
     * the SIGN_DOCTOR branch accepts a null result.
     */
    public static final int SIGN_DOCTOR = 303;
    public static final int CODE_304 = 304;

    public static final int CODE_300 = 300;
    public static final int CODE_301 = 301;
    public static final int CODE_305 = 305;
    public static final int CODE_307 = 307;
    public static final int CODE_308 = 308;
    public static final int CODE_309 = 309;
    public static final int CODE_310 = 310;
    public static final int CODE_311 = 311;
    public static final int CODE_316 = 316;
    public static final int CODE_317 = 317;
    public static final int CODE_318 = 318;
    public static final int CODE_319 = 319;
    public static final int CODE_320 = 320;
    public static final int CODE_321 = 321;
    public static final int CODE_323 = 323;

    public static final int CODE_312 = 312;
    public static final int CODE_313 = 313;
    public static final int CODE_306 = 306;
    public static final int CODE_314 = 314;

    public static final int CODE_324 = 324;


    /**
     * The fragment handlers also switch on the bare literals 1, 2, 3 and 9000 next to these
     * constants, so a new code must not take any of those values; otherwise a switch sharing both
     * would fail to compile with a duplicate label.
     */
    public static final int CODE_402 = 402;
}
