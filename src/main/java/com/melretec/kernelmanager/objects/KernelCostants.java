/*
 * Collects the sysfs and procfs locations, option lists and grouped path tables for kernel
 * tunables as public static final fields, with no methods. Single paths are String constants, and
 * arrays gather them by kind of setting: toggles, text fields, CPU, GPU, screen, sound and memory.
 * Several arrays line up index by index with a second array that holds each entry's choices, so
 * the two must be edited together. The arrays are built in textual order during class
 * initialisation, and that includes one root read of the GPU frequency list.
 */
package com.melretec.kernelmanager.objects;

import com.melretec.kernelmanager.functions.RootUtility;

/**
 * Declares no constructor or methods, so only its static fields are used. If the RootUtility read
 * behind GPU_FILES_ARRAY throws, class initialisation fails, and every later access to a
 * non-constant field of this class fails with NoClassDefFoundError.
 */
public class KernelCostants {

    /**
     * Some of these strings are directories meant to have a file name appended, so they end in a
     * slash: CONTROLLO_TERMICO, GOVERNOR, HOTPLUG2, MP_DECISION, FAUX_SOUND, SAMOLED_COLOR and
     * GENERICA_OFFSET. KGAMMA ends in the prefix kgamma_ for the same purpose. NET and SYSCTL pack
     * several directories into one string, and GOV_GPU is a list of names, so none of these three
     * can be opened as a single path. Some names share identical text, for example GPU_CUR_FREQ
     * and GPU_CUR_FREQ_GALAXY_NEXUS, or UNDERVOLT_N5 and VDD_LEVELS. Editing one of a pair leaves
     * the other unchanged.
     */
    public static final String   AC_USB = "/sys/class/misc/charge_current/charge_current",
                                 ALL_GOVERNOR = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_available_governors",
                                 BACKLIGHT_DIMMER = "/sys/module/lm3630_bl/parameters/backlight_dimmer",
                                 BUILD_P = "build.prop",
                                 BUILD_PROP = "/system/build.prop",
                                 CACHE = "/cache",
                                 CALIBRAZIONE = "/sys/kernel/debug/smartreflex/sr_core/enable_highvolt",
                                 CAMERA_GESTURE = "/sys/android_touch/camera_gesture",
                                 CARICA_VELOCE = "/sys/kernel/fast_charge/force_fast_charge",
                                 COLORI_GAMMA="/sys/class/misc/colorcontrol/v1_offset",
                                 COLORI_MOLTIPLICATORI_TUNA="/sys/class/misc/colorcontrol/multiplier",
                                 COLORS = "/sys/devices/platform/kcal_ctrl.0/kcal",
                                 COLOR_DISPLAY = "/sys/devices/platform/kcal_ctrl.0/kcal_hue",
                                 CONTRASTO = "/sys/class/misc/gammacontrol/contrast",
                                 CONTRASTO_TRINITY = "/sys/module/panel_s6e8aa0/parameters/contrast",
                                 CONTROLLO_TERMICO="/sys/kernel/msm_thermal/conf/",
                                 CORES = "/sys/devices/system/cpu/present",
                                 CORE_CONTROL = "/sys/module/msm_thermal/core_control/enabled",
                                 CORE_VOLTAGGI = "/sys/class/misc/customvoltage/core_voltages",
                                 CPU = "/sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state",
                                 CPU0 = "/sys/devices/system/cpu/cpu0",
                                 CPU_ALL_FREQ = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_available_frequencies",
                                 CPU_BOOST = "/sys/module/cpu_boost/parameters",
                                 CPU_CUR_FREQ = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq",
                                 CPU_IDLE = "/sys/module/cpuidle_exynos4/parameters/enable_mask",
                                 CPU_INFO = "/proc/cpuinfo",
                                 CPU_MAX_FREQ_SCREEN_OFF = "/sys/devices/system/cpu/cpu0/cpufreq/screen_off_max_freq",
                                 CPU_MIN_FREQ_SCREEN_OFF = "/sys/devices/system/cpu/cpu0/cpufreq/screen_on_min_freq",
                                 CRC = "/sys/module/mmc_core/parameters/crc",
                                 DALVIK_CACHE = "/data/dalvik-cache",
                                 DIMMER_MIN = "/sys/module/lm3630_bl/parameters/min_brightness",
                                 DOUBLETAP2WAKE = "/sys/android_touch/doubletap2wake",
                                 DTIM_SKIP_OVERRIDE = "/sys/module/bcmdhd/parameters/dtim_skip_override",
                                 ECO_MODE = "/sys/module/intelli_plug/parameters/eco_mode_active",
                                 ENTROPY_AVAILABLE = "/proc/sys/kernel/random/entropy_avail",
                                 ENTROPY_READ_THRESHOLD = "/proc/sys/kernel/random/read_wakeup_threshold",
                                 ENTROPY_WRITE_THRESHOLD = "/proc/sys/kernel/random/write_wakeup_threshold",
                                 ESTENDI_BATTERIA = "/sys/class/misc/batterylifeextender/charging_limit",
                                 FAUX_SOUND = "/sys/kernel/sound_control_3/",
                                 FORCE_DISABLE = "/sys/devices/virtual/sec/sec_touchkey/force_disable",
                                 FS = "/proc/sys/fs",
                                 FSYNC = "/sys/module/sync/parameters/fsync_enabled",
                                 FSYNC_DINAMICO = "/sys/kernel/dyn_fsync/Dyn_fsync_active",
                                 GAMMA = "/sys/module/dsi_panel",
                                 GAMMA_SHIFT = "/sys/class/lcd/panel/user_gamma_adjust",
                                 GENERICA_OFFSET="/sys/class/misc/samoled_color/",
                                 GOVERNOR = "/sys/devices/system/cpu/cpufreq/",
                                 GOVERNOR_CUR = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor",
                                 GOV_GPU = "performance ondemand simple interactive conservative",
                                 GPU_CUR = "/sys/class/kgsl/kgsl-3d0/gpuclk",
                                 GPU_CUR_FREQ = "/sys/devices/system/cpu/cpu0/cpufreq/gpu_cur_freq",
                                 GPU_CUR_FREQ_GALAXY_NEXUS = "/sys/devices/system/cpu/cpu0/cpufreq/gpu_cur_freq",
                                 GPU_DOWN_THRESHOLD = "/sys/module/msm_kgsl_core/parameters/down_threshold",
                                 GPU_FREQ = "/sys/class/kgsl/kgsl-3d0/gpu_available_frequencies",
                                 GPU_GOVERNOR = "/sys/class/kgsl/kgsl-3d0/pwrscale/trustzone/governor",
                                 GPU_MAX_FREQ = "/sys/class/kgsl/kgsl-3d0/max_gpuclk",
                                 GPU_OC = "/sys/devices/system/cpu/cpu0/cpufreq/gpu_oc",
                                 GPU_SAMPLE_TIME_MS = "/sys/module/msm_kgsl_core/parameters/sample_time_ms",
                                 GPU_UP_THRESHOLD = "/sys/module/msm_kgsl_core/parameters/up_threshold",
                                 HOTPLUG = "/sys/module/stand_hotplug/parameters",
                                 HOTPLUG2 = "/sys/kernel/msm_mpdecision/conf/",
                                 INFORMAZIONI_MEMORIA = "/proc/meminfo",
                                 INTELLIPLUG = "/sys/module/intelli_plug/parameters/intelli_plug_active",
                                 INVERT = "/sys/devices/platform/kcal_ctrl.0/kcal_invert",
                                 IVA_VOLTAGGI = "/sys/class/misc/customvoltage/iva_voltages",
                                 KCAL = "/sys/devices/platform/kcal_ctrl.0",
                                 KCAL_CONT = "/sys/devices/platform/kcal_ctrl.0/kcal_cont",
                                 KCAL_ENABLE = "/sys/devices/platform/kcal_ctrl.0/kcal_enable",
                                 KCAL_VAL = "/sys/devices/platform/kcal_ctrl.0/kcal_val",
                                 KERNEL = "/proc/version",
                                 KGAMMA = "/sys/module/dsi_panel/kgamma_",
                                 KSM = "/sys/kernel/mm/ksm/run",
                                 KSM_GENERICO="/sys/kernel/mm/ksm",
                                 LED_FADE_IN = "/sys/devices/virtual/misc/notification/led_fadein",
                                 LED_FADE_OUT = "/sys/devices/virtual/misc/notification/led_fadeout",
                                 LED_LUMINOSITA = "/sys/devices/virtual/sec/sec_touchkey/touchkey_brightness",
                                 LED_ON_TOUCH = "/sys/class/misc/notification/led_on_touch",
                                 LED_TIMEOUT = "/sys/class/misc/notification/led_timeout_ms",
                                 LOGCAT = "/sys/module/logger/parameters/enabled",
                                 LUMINOSITA_ADATTIVA = "/sys/class/backlight/s6e8aa0/acl_set",
                                 MAX_GAMMA = "/sys/class/misc/brightness_curve/max_gamma",
                                 MAX_TEMP = "/sys/module/msm_thermal/parameters/temp_threshold",
                                 MAX_TEMP_SOC="/sys/class/misc/tempcontrol/templimit",
                                 MEMORIA = "/proc/meminfo",
                                 MIC_BOOST = "/sys/class/misc/soundcontrol/mic_boost",
                                 MIC_GAIN = "/sys/class/misc/soundcontrol/mic_gain",
                                 MINFREE = "/sys/module/lowmemorykiller/parameters/minfree",
                                 MIN_BL = "/sys/class/misc/brightness_curve/min_bl",
                                 MIN_GAMMA = "/sys/class/misc/brightness_curve/min_gamma",
                                 MIN_VALUE = "/sys/devices/platform/kcal_ctrl.0/kcal_min",
                                 MPDECISION = "/sys/kernel/msm_mpdecision/conf/enabled",
                                 MP_DECISION="/sys/kernel/msm_mpdecision/conf/",
                                 MULTICORE = "/sys/devices/system/cpu/sched_mc_power_savings",
                                 NET = "/proc/sys/net/core/,/proc/sys/net/ipv4/",
                                 NOTIFICATION = "/sys/class/misc/notification/notification_enabled",
                                 OMAP_GAMMA = "/sys/devices/platform/omapdss/manager0/gamma",
                                 PARAMETERS = "/sys/module/blu_plug/parameters",
                                 PARAMETERS2 = "/sys/module/msm_thermal_v2/parameters",
                                 POWER="/sys/module/qpnp_power_on/parameters/pwrkey_suspend",
                                 READ_AHEAD_BUFFER = "/sys/block/mmcblk0/queue/read_ahead_kb",
                                 REGOLATORE_TEMPERATURA = "/sys/module/omap_temp_sensor/parameters/throttle_enabled",
                                 RGB = "/sys/class/graphics/fb0/rgb",
                                 SAFETY_ENABLED = "/sys/class/misc/colorcontrol/safety_enabled",
                                 SAMOLED_COLOR = "/sys/class/misc/samoled_color/",
                                 SATURATION = "/sys/devices/platform/kcal_ctrl.0/kcal_sat",
                                 SCALAGGIO_3D = "/sys/devices/gr3d/enable_3d_scaling",
                                 SCALING_MAX_FREQ = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq",
                                 SCALING_MIN_FREQ = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq",
                                 SCHEDULER = "/sys/block/mmcblk0/queue/scheduler",
                                 SCHEDULER_MOD = "/sys/block/mmcblk0/queue/iosched",
                                 SKERNEL = "/proc/sys/kernel",
                                 SLIDE2WAKE = "/sys/devices/virtual/sec/sec_touchscreen/tsp_slide2wake",
                                 SMART_CORE = "/sys/kernel/debug/smartreflex/sr_core/vmin",
                                 SMART_IVA = "/sys/kernel/debug/smartreflex/sr_iva/vmin",
                                 SMART_MPU = "/sys/kernel/debug/smartreflex/sr_mpu/vmin",
                                 SOC_TEMP = "/sys/module/msm_thermal/parameters/enabled",
                                 SOUND = "/sys/kernel/sound_control_3",
                                 SOUNDCONTROL = "/sys/class/misc/soundcontrol",
                                 SPEAKER_BOOST = "/sys/class/misc/soundcontrol/speaker_boost",
                                 SR_CORE = "/sys/kernel/debug/smartreflex/sr_core/autocomp",
                                 SR_IVA = "/sys/kernel/debug/smartreflex/sr_iva/autocomp",
                                 SR_MPU = "/sys/kernel/debug/smartreflex/sr_mpu/autocomp",
                                 SUONO_ALTE_PRESTAZIONI = "/sys/class/misc/soundcontrol/highperf_enabled",
                                 SUONO_ALTE_PRESTAZIONI_CUFFIA = "/sys/class/misc/soundcontrol/headset_boost",
                                 SUONO_S2="/sys/class/sound/sound_mc1n2",
                                 SWEEP2SLEEP = "/sys/android_touch/sweep2sleep",
                                 SWEEP2WAKE = "/sys/android_touch/sweep2wake",
                                 SYSCTL = "/proc/sys/vm /proc/sys/fs /proc/sys/kernel /proc/sys/net/core/,/proc/sys/net/ipv4/",
                                 TCP_CORRENTE = "/proc/sys/net/ipv4/tcp_congestion_control",
                                 TCP_LISTA = "/proc/sys/net/ipv4/tcp_available_congestion_control",
                                 TIMEOUT_NOTIFICHE = "/sys/class/misc/notification/notification_timeout",
                                 TOUCHWAKE = "/sys/class/misc/touchwake/enabled",
                                 UKSM_GENERICO="/sys/kernel/mm/uksm",
                                 UNDERVOLT = "/sys/devices/system/cpu/cpu0/cpufreq/UV_mV_table",
                                 UNDERVOLT_N5 = "/sys/devices/system/cpu/cpufreq/vdd_table/vdd_levels",
                                 USKM = "/sys/kernel/mm/uksm/run",
                                 VDD_LEVELS = "/sys/devices/system/cpu/cpufreq/vdd_table/vdd_levels",
                                 VDD_RESTRICTION = "/sys/module/msm_thermal/vdd_restriction/enabled",
                                 VIBRATION = "/sys/class/timed_output/vibrator/pwmvalue",
                                 VIBRAZIONE = "/sys/vibrator/pwmvalue",
                                 VIBRAZIONE_N5 = "/sys/class/timed_output/vibrator/amp",
                                 VIRTUAL_MACHINE = "/proc/sys/vm",
                                 VOLUME_BOOST = "/sys/class/misc/soundcontrol/volume_boost",
                                 WAKE_TIMEOUT = "/sys/android_touch/wake_timeout",
                                 WIFI_PM = "/sys/module/bcmdhd/parameters/wifi_pm",
                                 ZRAM = "/sys/block/zram0/disksize";

    /**
     * Holds the same three strings as GPU_UP_THRESHOLD, GPU_DOWN_THRESHOLD and GPU_SAMPLE_TIME_MS.
     * They are written out as literals rather than references, so changing those constants does
     * not update this array.
     */
    public static final String[] GPU2 = {
            "/sys/module/msm_kgsl_core/parameters/up_threshold",
            "/sys/module/msm_kgsl_core/parameters/down_threshold",
            "/sys/module/msm_kgsl_core/parameters/sample_time_ms"
    };

    /**
     * The literals equal the text of TOUCHWAKE and ECO_MODE. As with GPU2, they are copies of the
     * text, not references to those constants.
     */
    public static final String[] WAKE = {
            "/sys/class/misc/touchwake/enabled",
            "/sys/module/intelli_plug/parameters/eco_mode_active"
    };

    /**
     * Lists five queue attributes of the mmcblk0 block device. ALL_KERNEL reads IO[0] to IO[4] by
     * index, so this array must keep at least five entries. It must also stay declared above
     * ALL_KERNEL, because Java rejects a forward reference to a static field by simple name inside
     * another field's initialiser.
     */
    public static final String[] IO = {
            "/sys/block/mmcblk0/queue/add_random",
            "/sys/block/mmcblk0/queue/iostats",
            "/sys/block/mmcblk0/queue/nomerges",
            "/sys/block/mmcblk0/queue/rotational",
            "/sys/block/mmcblk0/queue/rq_affinity"
    };

    /**
     * Lists five temperature files at unrelated sysfs locations, each under a different driver or
     * thermal zone. Which of them exist on a device depends on the drivers its kernel provides.
     */
    public static final String[] TEMPERATURE = {
            "/sys/devices/platform/omap/omap_temp_sensor.0/temperature",
            "/sys/class/thermal/thermal_zone0/temp",
            "/sys/devices/virtual/thermal/thermal_zone7/temp",
            "/sys/devices/platform/tegra-i2c.4/i2c-4/4-004c/temperature",
            "/sys/bus/platform/devices/s5p-tmu/curr_temp"
    };

    /**
     * Lists the red, green and blue multiplier files in that order, under the directory held by
     * SAMOLED_COLOR, so index 0 is red, 1 green and 2 blue. The trailing comma adds no element, so
     * the length stays three.
     */
    public static final String[] COLORI_MOLTIPLICATORI = {
            "/sys/class/misc/samoled_color/red_multiplier",
            "/sys/class/misc/samoled_color/green_multiplier",
            "/sys/class/misc/samoled_color/blue_multiplier",
    };

    /**
     * Keeps the same red, green, blue order as COLORI_MOLTIPLICATORI, so index i names the same
     * channel in both arrays. The trailing comma and blank line add no element.
     */
    public static final String[] COLORI_OFFSET = {
            "/sys/class/misc/samoled_color/red_v1_offset",
            "/sys/class/misc/samoled_color/green_v1_offset",
            "/sys/class/misc/samoled_color/blue_v1_offset",

    };

    /**
     * Holds the online switches for cpu0 to cpu3, so index i is CPU i. The array always has
     * exactly four entries, whatever the CORES file reports.
     */
    public static final String[] CORE_CPU = {
            "/sys/devices/system/cpu/cpu0/online",
            "/sys/devices/system/cpu/cpu1/online",
            "/sys/devices/system/cpu/cpu2/online",
            "/sys/devices/system/cpu/cpu3/online"

    };

    /**
     * Holds the current-frequency files for the same four CPUs, in the same order as CORE_CPU.
     * Entry 0 is the same text as CPU_CUR_FREQ.
     */
    public static final String[] CORE_CPU_FREQ = {
            "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq",
            "/sys/devices/system/cpu/cpu1/cpufreq/scaling_cur_freq",
            "/sys/devices/system/cpu/cpu2/cpufreq/scaling_cur_freq",
            "/sys/devices/system/cpu/cpu3/cpufreq/scaling_cur_freq"

    };

    /**
     * Holds thirty-two ascending values, each a multiple of 128 from 128 to 4096. Entry i is 128 ×
     * (i + 1), so entry 7 is 1024 and entry 31 is 4096.
     */
    public static final String[] RABS = {
            "128", "256", "384", "512", "640", "768", "896", "1024", "1152", "1280", "1408",
            "1536", "1664", "1792", "1920", "2048", "2176", "2304", "2432", "2560", "2688",
            "2816", "2944", "3072", "3200", "3328", "3456", "3584", "3712", "3840", "3968", "4096"
    };

    public static final String[] GPU={"0", "1", "2"};

    /**
     * Holds four labels. IDLE below also has four entries, "0" to "3", so the two arrays have
     * matching lengths for index-based use.
     */
    public static final String[] IDLE_CPU={"Idle+LPA", "AFTR+LPA", "AFTR", "Idle"};

    /**
     * Holds three text options, with "off" first at index 0.
     */
    public static final String[] SWEEP={"off", "s2w+s2s", "s2s"};

    public static final String[] IDLE={"0", "1", "2", "3"};

    /**
     * Holds seventeen ascending values from 2500 to 3300 in steps of 50. Entry i is 2500 + 50 × i,
     * so entry 10 is 3000.
     */
    public static final String[] LED={"2500", "2550", "2600", "2650", "2700", "2750", "2800", "2850", "2900", "2950", "3000", "3050", "3100", "3150", "3200", "3250", "3300"};

    /**
     * Holds thirty-one values from 0 to 30000 in steps of 1000, so entry i is 1000 × i and entry
     * 15 is 15000.
     */
    public static final String[] TIMEOUT_LED={"0", "1000", "2000", "3000", "4000", "5000", "6000", "7000", "8000", "9000", "10000", "11000", "12000", "13000", "14000", "15000", "16000", "17000", "18000", "19000", "20000", "21000", "22000", "23000", "24000", "25000", "26000", "27000", "28000", "29000", "30000"};

    /**
     * Holds thirteen values from 0 to 720000 in steps of 60000, so entry i is 60000 × i and entry
     * 5 is 300000.
     */
    public static final String[] NOTIFICHE_TIMEOUT={"0", "60000", "120000", "180000", "240000", "300000", "360000", "420000", "480000", "540000", "600000", "660000", "720000"};

    /**
     * Mixes single-file constants, the five IO entries and three derived paths. The two replaceAll
     * calls replace the only occurrence of "core" in CALIBRAZIONE, giving
     * /sys/kernel/debug/smartreflex/sr_iva/enable_highvolt and the matching sr_mpu path.
     * replaceAll treats its first argument as a regular expression, which does not matter here
     * because "core" has no metacharacters. CONTROLLO_TERMICO here is a directory, and the
     * soundcontrol volume_boost entry is a literal under /sys/devices/virtual/misc, not
     * VOLUME_BOOST.
     */
    public static final String[] ALL_KERNEL = {
            SCALING_MAX_FREQ,
            SCALING_MIN_FREQ,
            GOVERNOR_CUR,
            CPU_MAX_FREQ_SCREEN_OFF,
            CPU_MIN_FREQ_SCREEN_OFF,
            READ_AHEAD_BUFFER,
            UNDERVOLT,
            VIBRAZIONE,
            VIBRAZIONE_N5,
            LUMINOSITA_ADATTIVA,
            CARICA_VELOCE,
            FSYNC,
            FSYNC_DINAMICO,
            KSM,
            BACKLIGHT_DIMMER,
            REGOLATORE_TEMPERATURA,
            MAX_TEMP_SOC,
            "/sys/devices/virtual/misc/soundcontrol/volume_boost",
            MIC_GAIN,
            MIC_BOOST,
            SPEAKER_BOOST,
            ESTENDI_BATTERIA,
            WIFI_PM,
            GPU_OC,
            GPU_MAX_FREQ,
            GPU_UP_THRESHOLD,
            GPU_DOWN_THRESHOLD,
            GPU_SAMPLE_TIME_MS,
            SR_CORE,
            SR_IVA,
            SR_MPU,
            SWEEP2WAKE,
            TOUCHWAKE,
            MPDECISION,
            CONTROLLO_TERMICO,
            LOGCAT,
            MULTICORE,
            ECO_MODE,
            DTIM_SKIP_OVERRIDE,
            MINFREE,
            TCP_CORRENTE,
            IO[0],
            IO[1],
            IO[2],
            IO[3],
            IO[4],
            SCALAGGIO_3D,
            INTELLIPLUG,
            NOTIFICATION,
            LED_ON_TOUCH,
            FORCE_DISABLE,
            LED_FADE_IN,
            LED_FADE_OUT,
            SLIDE2WAKE,
            SMART_CORE,
            SMART_IVA,
            SMART_MPU,
            CALIBRAZIONE,
            CALIBRAZIONE.replaceAll("core", "iva"),
            CALIBRAZIONE.replaceAll("core", "mpu"),
            LED_LUMINOSITA,
            LED_TIMEOUT,
            TIMEOUT_NOTIFICHE,
            SUONO_ALTE_PRESTAZIONI,
            MIN_BL,
            MIN_GAMMA,
            MAX_GAMMA,
            GAMMA_SHIFT,
            CPU_IDLE,
            GPU_GOVERNOR};

    /**
     * Holds two directories, neither ending in a slash, so a caller joining a file name onto them
     * must add the separator.
     */
    public static final String[] KERNEL_LIST={SCHEDULER_MOD, SUONO_S2};

    /**
     * Holds five touch-gesture files, all under /sys/android_touch. SWEEP2WAKE also appears in
     * ALL_KERNEL.
     */
    public static final String[] WAKE_GESTURES={CAMERA_GESTURE, DOUBLETAP2WAKE, SWEEP2SLEEP, SWEEP2WAKE, WAKE_TIMEOUT};

    /**
     * Holds eight ascending values. All are powers of two except 3072, which sits between 2048 and
     * 4096.
     */
    public static final String[] ENTROPY_VALUES={"64", "128", "256", "512", "1024", "2048", "3072", "4096"};

    /**
     * Lists the available-entropy file first, then the read and write wakeup thresholds, all under
     * /proc/sys/kernel/random.
     */
    public static final String[] ENTROPY={ENTROPY_AVAILABLE, ENTROPY_READ_THRESHOLD, ENTROPY_WRITE_THRESHOLD};

    /**
     * Pairs by index with GPU_FILES_ARRAY: entry i here is the file and entry i there is its
     * choices. Both arrays must keep the same length of five and the same order.
     */
    public static final String[] GPU_FILES = {GPU_MAX_FREQ, GPU_GOVERNOR, GPU_UP_THRESHOLD, GPU_DOWN_THRESHOLD, GPU_SAMPLE_TIME_MS};

    /**
     * Initialising this array reads GPU_FREQ through RootUtility while the class loads, so the
     * value is fixed for the life of the process. Touching any array field here runs that read.
     * The String constants are compile-time constants inlined into callers, so reading them does
     * not load this class. GOV_GPU, the second entry, is itself a space-separated list of names,
     * not a path. The three threshold files offer no list, so their entries are null.
     */
    public static final String[] GPU_FILES_ARRAY = { RootUtility.readValueOf(KernelCostants.GPU_FREQ ), GOV_GPU, null, null, null};

    /**
     * Pairs by index with cpuPaths, and both have ten entries. The first four frequency settings
     * all take their choices from CPU_ALL_FREQ, and index 5, the current governor, pairs with
     * ALL_GOVERNOR. Index 8 pairs SCHEDULER with itself, since the Linux scheduler file shows both
     * the available and the active scheduler. The "-" placeholder sits at indices 4 and 7 in both
     * arrays, and null marks entries with no list. Inserting or removing an element in one array
     * without the other shifts every later pairing.
     */
    public static final String[] arrays = { CPU_ALL_FREQ,
            CPU_ALL_FREQ,
            CPU_ALL_FREQ,
            CPU_ALL_FREQ,
            "-",
            ALL_GOVERNOR,
            null,
            "-",
            SCHEDULER,
            null };

    /**
     * Holds six labels in a fixed order. A caller that matches them to values by position gets a
     * different pairing if they are reordered.
     */
    public static final String[] MINFREE_NAMES={"Foreground Applications", "Visible Applications", "Secondary Server", "Hidden Applications", "Content Provider", "Empty Applications"};

    /**
     * Lists eighteen display paths: eight kcal controls, then RGB, then seven gamma files built by
     * appending a suffix to KGAMMA, then the two backlight dimmer files. For example, KGAMMA +
     * "bn" gives /sys/module/dsi_panel/kgamma_bn.
     */
    public static final String[] screenPaths = { INVERT,KCAL_ENABLE, COLORS, MIN_VALUE,
            SATURATION, COLOR_DISPLAY, KCAL_CONT, KCAL_VAL, RGB, KGAMMA+"bn", KGAMMA+"bp", KGAMMA+"gn", KGAMMA+"gp", KGAMMA+"rn", KGAMMA+"rp", KGAMMA+"w", BACKLIGHT_DIMMER, DIMMER_MIN} ;

    /**
     * GOVERNOR ends in a slash, and SCHEDULER_MOD + "/" yields /sys/block/mmcblk0/queue/iosched/,
     * so indices 6 and 9 name directories rather than single files. The "-" entries at 4 and 7 are
     * not paths. See arrays for the index pairing.
     */
    public static final String[] cpuPaths = { SCALING_MAX_FREQ, SCALING_MIN_FREQ, CPU_MAX_FREQ_SCREEN_OFF, CPU_MIN_FREQ_SCREEN_OFF, "-", GOVERNOR_CUR, GOVERNOR, "-", SCHEDULER, SCHEDULER_MOD + "/" };

    /**
     * Groups eleven single files separately from TOGGLE. VIBRAZIONE, VIBRAZIONE_N5 and VIBRATION
     * are three distinct vibrator paths, and only the first two also appear in ALL_KERNEL.
     */
    public static final String[] EDIT_TEXT = { TCP_CORRENTE,
            READ_AHEAD_BUFFER,
            VIBRAZIONE,
            VIBRAZIONE_N5,
            VIBRATION,
            ESTENDI_BATTERIA,
            MAX_TEMP_SOC,
            MAX_TEMP,
            GPU_OC,
            AC_USB,
            MULTICORE};

    /**
     * Lists twenty-three files, separate from EDIT_TEXT. USKM, CRC, VDD_RESTRICTION, CORE_CONTROL
     * and SOC_TEMP appear here but not in ALL_KERNEL.
     */
    public static final String[] TOGGLE = { LUMINOSITA_ADATTIVA,
            CARICA_VELOCE,
            FSYNC,
            FSYNC_DINAMICO,
            KSM,
            USKM,
            DTIM_SKIP_OVERRIDE,
            CRC,
            REGOLATORE_TEMPERATURA,
            WIFI_PM,
            LOGCAT,
            SCALAGGIO_3D,
            INTELLIPLUG,
            NOTIFICATION,
            LED_ON_TOUCH,
            FORCE_DISABLE,
            LED_FADE_IN,
            LED_FADE_OUT,
            SLIDE2WAKE,
            CALIBRAZIONE,
            VDD_RESTRICTION,
            CORE_CONTROL,
            SOC_TEMP
    };
    /**
     * Lists twelve sound paths. Six are built from FAUX_SOUND plus a file name, for example
     * FAUX_SOUND + "gpl_mic_gain" gives /sys/kernel/sound_control_3/gpl_mic_gain, which depends on
     * FAUX_SOUND keeping its trailing slash. The second entry is a literal with the same text as
     * SUONO_ALTE_PRESTAZIONI.
     */
    public static final String[] pathsSound = { FAUX_SOUND+"gpl_sound_control_locked", "/sys/class/misc/soundcontrol/highperf_enabled",
            FAUX_SOUND+"gpl_cam_mic_gain", FAUX_SOUND+"gpl_headphone_gain", FAUX_SOUND+"gpl_headphone_pa_gain",
            FAUX_SOUND+"gpl_mic_gain", FAUX_SOUND+"gpl_speaker_gain",
            SUONO_ALTE_PRESTAZIONI_CUFFIA, MIC_GAIN, MIC_BOOST, SPEAKER_BOOST, VOLUME_BOOST };

    /**
     * Mixes directories (SCHEDULER_MOD, CPU_BOOST) with single table files (UNDERVOLT,
     * UNDERVOLT_N5). UNDERVOLT_N5 is the same text as VDD_LEVELS.
     */
    public static final String[] cpuCardsPaths = {SCHEDULER_MOD, UNDERVOLT, UNDERVOLT_N5, CPU_BOOST};

    /**
     * MINFREE is a single file and the other five entries are directories. MP_DECISION and
     * CONTROLLO_TERMICO end in a slash while KSM_GENERICO and UKSM_GENERICO do not, so code
     * joining file names must handle both forms.
     */
    public static final String[] kernelCardsPaths = {MINFREE, HOTPLUG, MP_DECISION, CONTROLLO_TERMICO, KSM_GENERICO, UKSM_GENERICO};

}
