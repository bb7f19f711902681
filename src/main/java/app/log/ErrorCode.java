/*
 * Numeric codes passed as the second argument of Logger.write to tag each log entry; the first
 * argument is a separate level, which LogClock.levelName maps to a name. The class is abstract and
 * has only static constants, so it is used without instances. Each constant's value equals the
 * number in its name, and codes are grouped by hundreds.
 */
package app.log;

public abstract class ErrorCode {

    public static final int ERROR_2000 = 2000;

    public static final int ERROR_2001 = 2001;

    public static final int ERROR_2002 = 2002;

    public static final int ERROR_2003 = 2003;

    public static final int ERROR_2004 = 2004;

    public static final int ERROR_2005 = 2005;

    public static final int ERROR_2006 = 2006;

    public static final int ERROR_2007 = 2007;

    public static final int ERROR_2008 = 2008;

    public static final int ERROR_2009 = 2009;

    public static final int ERROR_2010 = 2010;

    public static final int ERROR_2011 = 2011;

    public static final int ERROR_2012 = 2012;

    public static final int ERROR_2013 = 2013;

    public static final int ERROR_2014 = 2014;

    public static final int ERROR_2015 = 2015;

    /**
     * ShieldInterceptor logs 2100 together with the headers it applies.
     */
    public static final int ERROR_2100 = 2100;

    /**
     * ShieldInterceptor logs 2101 together with the response it received.
     */
    public static final int ERROR_2101 = 2101;

    /**
     * ShieldInterceptor logs 2102, with no message, when a request passes through without SDK
     * headers.
     */
    public static final int ERROR_2102 = 2102;

    public static final int ERROR_2103 = 2103;

    public static final int ERROR_2104 = 2104;

    /**
     * ShieldInterceptor logs 2105 both when waiting for readiness fails with an exception and just
     * before it throws NotReadyException.
     */
    public static final int ERROR_2105 = 2105;

    public static final int ERROR_2200 = 2200;

    public static final int ERROR_2201 = 2201;

    public static final int ERROR_2202 = 2202;

    public static final int ERROR_2203 = 2203;

    public static final int ERROR_2204 = 2204;

    public static final int ERROR_2205 = 2205;

    public static final int ERROR_2206 = 2206;

    public static final int ERROR_2207 = 2207;

    public static final int ERROR_2208 = 2208;

    public static final int ERROR_2209 = 2209;

    public static final int ERROR_2300 = 2300;

    public static final int ERROR_2301 = 2301;

    public static final int ERROR_2302 = 2302;

    public static final int ERROR_2303 = 2303;

    public static final int ERROR_2304 = 2304;

    public static final int ERROR_2305 = 2305;

    public static final int ERROR_2306 = 2306;

    public static final int ERROR_2307 = 2307;

    public static final int ERROR_2308 = 2308;

    public static final int ERROR_2309 = 2309;

    public static final int ERROR_2310 = 2310;

    public static final int ERROR_2311 = 2311;

    public static final int ERROR_2312 = 2312;

    public static final int ERROR_2313 = 2313;

    public static final int ERROR_2314 = 2314;

    public static final int ERROR_2315 = 2315;

    public static final int ERROR_2316 = 2316;

    public static final int ERROR_2317 = 2317;

    public static final int ERROR_2318 = 2318;

    public static final int ERROR_2319 = 2319;

    public static final int ERROR_2320 = 2320;

    public static final int ERROR_2321 = 2321;

    public static final int ERROR_2322 = 2322;

    public static final int ERROR_2323 = 2323;

    public static final int ERROR_2324 = 2324;

    public static final int ERROR_2325 = 2325;

    public static final int ERROR_2326 = 2326;

    public static final int ERROR_2327 = 2327;


    public static final int ERROR_2400 = 2400;

    public static final int ERROR_2401 = 2401;

    public static final int ERROR_2402 = 2402;

    public static final int ERROR_2403 = 2403;

    public static final int ERROR_2404 = 2404;

    public static final int ERROR_2405 = 2405;

    public static final int ERROR_2406 = 2406;

    public static final int ERROR_2407 = 2407;

    public static final int ERROR_2408 = 2408;

    public static final int ERROR_2500 = 2500;

    public static final int ERROR_2501 = 2501;

    public static final int ERROR_2502 = 2502;

    public static final int ERROR_2503 = 2503;

    public static final int ERROR_2504 = 2504;

    public static final int ERROR_2505 = 2505;

    public static final int ERROR_2506 = 2506;

    public static final int ERROR_2507 = 2507;

    public static final int ERROR_2508 = 2508;

    public static final int ERROR_2509 = 2509;

    public static final int ERROR_2510 = 2510;

    public static final int ERROR_2511 = 2511;

    public static final int ERROR_2512 = 2512;

    public static final int ERROR_2513 = 2513;

    public static final int ERROR_2514 = 2514;

    public static final int ERROR_2515 = 2515;

    public static final int ERROR_2516 = 2516;

    public static final int ERROR_2517 = 2517;

    public static final int ERROR_2518 = 2518;

    public static final int ERROR_2519 = 2519;

    public static final int ERROR_2520 = 2520;

    public static final int ERROR_2521 = 2521;

    public static final int ERROR_2600 = 2600;

    public static final int ERROR_2700 = 2700;

    public static final int ERROR_2701 = 2701;

    public static final int ERROR_2702 = 2702;

    public static final int ERROR_2703 = 2703;

    public static final int ERROR_2704 = 2704;

    public static final int ERROR_2705 = 2705;

    public static final int ERROR_2800 = 2800;

    /**
     * ClientToken.setCtoken logs 2900 when URL decoding reports an unsupported encoding.
     */
    public static final int ERROR_2900 = 2900;

    public static final int ERROR_2901 = 2901;

    public static final int ERROR_3000 = 3000;

    public static final int ERROR_3001 = 3001;

    public static final int ERROR_3002 = 3002;

    public static final int ERROR_4000 = 4000;

    public static final int ERROR_4001 = 4001;

    public static final int ERROR_4002 = 4002;

    public static final int ERROR_4003 = 4003;

    /**
     * ProofOfWork.logError logs 6000 at level 16, for both digest setup failures and errors during
     * solving.
     */
    public static final int ERROR_6000 = 6000;


    public static final int ERROR_7000 = 7000;

    public static final int ERROR_7001 = 7001;

    public static final int ERROR_7002 = 7002;

    public static final int ERROR_8000 = 8000;

    public static final int ERROR_8001 = 8001;

    public static final int ERROR_8002 = 8002;

    public static final int ERROR_8003 = 8003;

    public static final int ERROR_8004 = 8004;



}
