/*
 * Builds, in its constructor, one large graph of zzimd holders and then hands parts of it out
 * through accessor methods. Each holder comes from a static factory fed by holders of the zzcoc
 * argument (kept in zzee), by other constructor arguments, or by holders assigned earlier in the
 * same constructor, so the assignment order has to follow the dependency order. Along the way some
 * holders are gathered into sets and keyed maps (stage enums, setting names, renderer names)
 * before being passed on. The overriding methods read finished holders with zzb() and cast the
 * result. zzf creates a zzcoi bound to zzee and this object, and zzg, zzh and zzi return three
 * stored constructor arguments.
 */
package com.google.android.gms.internal.ads;

import java.util.Set;

/**
 * Every field here is final and is assigned exactly once in the constructor. Six private fields
 * keep references handed in or to this object. The many package-private zzimd fields can be read
 * by other classes in the same package.
 */
final class zzcok extends zzcvv {
    /**
     * Holds a second reference to this same object. It is read only in zzf, where it is passed to
     * the new zzcoi next to zzee.
     */
    private final zzcok zzef = this;
    /**
     * The zzcoc argument. The constructor reads dozens of its zzimd fields as inputs, and zzf
     * later passes it on to every zzcoi it creates.
     */
    private final zzcoc zzee;
    /**
     * Used by zza() together with zzn, and in the constructor (as appContext) by every zzdz*
     * factory that also takes zzn.
     */
    private final zzdzf zzea;
    private final zzdhw zzeb;
    private final zzdbg zzec;
    private final zzdnc zzed;
    /**
     * The holder fields from zza through zzdZ follow. Each one is built from earlier holders, so
     * its position in the constructor, not its position in this list, decides what it can depend
     * on.
     */
    final zzimd zza;
    final zzimd zzb;
    final zzimd zzc;
    final zzimd zzd;
    final zzimd zze;
    final zzimd zzf;
    final zzimd zzg;
    final zzimd zzh;
    final zzimd zzi;
    final zzimd zzj;
    final zzimd zzk;
    final zzimd zzl;
    final zzimd zzm;
    final zzimd zzn;
    final zzimd zzo;
    final zzimd zzp;
    final zzimd zzq;
    final zzimd zzr;
    final zzimd zzs;
    final zzimd zzt;
    final zzimd zzu;
    final zzimd zzv;
    final zzimd zzw;
    final zzimd zzx;
    final zzimd zzy;
    final zzimd zzz;
    final zzimd zzA;
    final zzimd zzB;
    final zzimd zzC;
    final zzimd zzD;
    final zzimd zzE;
    final zzimd zzF;
    final zzimd zzG;
    final zzimd zzH;
    final zzimd zzI;
    final zzimd zzJ;
    final zzimd zzK;
    final zzimd zzL;
    final zzimd zzM;
    final zzimd zzN;
    final zzimd zzO;
    final zzimd zzP;
    final zzimd zzQ;
    final zzimd zzR;
    final zzimd zzS;
    final zzimd zzT;
    final zzimd zzU;
    final zzimd zzV;
    final zzimd zzW;
    final zzimd zzX;
    final zzimd zzY;
    final zzimd zzZ;
    final zzimd zzaa;
    final zzimd zzab;
    final zzimd zzac;
    final zzimd zzad;
    final zzimd zzae;
    final zzimd zzaf;
    final zzimd zzag;
    final zzimd zzah;
    final zzimd zzai;
    final zzimd zzaj;
    final zzimd zzak;
    final zzimd zzal;
    final zzimd zzam;
    final zzimd zzan;
    final zzimd zzao;
    final zzimd zzap;
    final zzimd zzaq;
    final zzimd zzar;
    final zzimd zzas;
    final zzimd zzat;
    final zzimd zzau;
    final zzimd zzav;
    final zzimd zzaw;
    final zzimd zzax;
    final zzimd zzay;
    final zzimd zzaz;
    final zzimd zzaA;
    final zzimd zzaB;
    final zzimd zzaC;
    final zzimd zzaD;
    final zzimd zzaE;
    final zzimd zzaF;
    final zzimd zzaG;
    final zzimd zzaH;
    final zzimd zzaI;
    final zzimd zzaJ;
    final zzimd zzaK;
    final zzimd zzaL;
    final zzimd zzaM;
    final zzimd zzaN;
    final zzimd zzaO;
    final zzimd zzaP;
    final zzimd zzaQ;
    final zzimd zzaR;
    final zzimd zzaS;
    final zzimd zzaT;
    final zzimd zzaU;
    final zzimd zzaV;
    final zzimd zzaW;
    final zzimd zzaX;
    final zzimd zzaY;
    final zzimd zzaZ;
    final zzimd zzba;
    final zzimd zzbb;
    final zzimd zzbc;
    final zzimd zzbd;
    final zzimd zzbe;
    final zzimd zzbf;
    final zzimd zzbg;
    final zzimd zzbh;
    final zzimd zzbi;
    final zzimd zzbj;
    final zzimd zzbk;
    final zzimd zzbl;
    final zzimd zzbm;
    final zzimd zzbn;
    final zzimd zzbo;
    final zzimd zzbp;
    final zzimd zzbq;
    final zzimd zzbr;
    final zzimd zzbs;
    final zzimd zzbt;
    final zzimd zzbu;
    final zzimd zzbv;
    final zzimd zzbw;
    final zzimd zzbx;
    final zzimd zzby;
    final zzimd zzbz;
    final zzimd zzbA;
    final zzimd zzbB;
    final zzimd zzbC;
    final zzimd zzbD;
    final zzimd zzbE;
    final zzimd zzbF;
    final zzimd zzbG;
    final zzimd zzbH;
    final zzimd zzbI;
    final zzimd zzbJ;
    final zzimd zzbK;
    final zzimd zzbL;
    final zzimd zzbM;
    final zzimd zzbN;
    final zzimd zzbO;
    final zzimd zzbP;
    final zzimd zzbQ;
    final zzimd zzbR;
    final zzimd zzbS;
    final zzimd zzbT;
    final zzimd zzbU;
    final zzimd zzbV;
    final zzimd zzbW;
    final zzimd zzbX;
    final zzimd zzbY;
    final zzimd zzbZ;
    final zzimd zzca;
    final zzimd zzcb;
    final zzimd zzcc;
    final zzimd zzcd;
    final zzimd zzce;
    final zzimd zzcf;
    final zzimd zzcg;
    final zzimd zzch;
    final zzimd zzci;
    final zzimd zzcj;
    final zzimd zzck;
    final zzimd zzcl;
    final zzimd zzcm;
    final zzimd zzcn;
    final zzimd zzco;
    final zzimd zzcp;
    final zzimd zzcq;
    final zzimd zzcr;
    final zzimd zzcs;
    final zzimd zzct;
    final zzimd zzcu;
    final zzimd zzcv;
    final zzimd zzcw;
    final zzimd zzcx;
    final zzimd zzcy;
    final zzimd zzcz;
    final zzimd zzcA;
    final zzimd zzcB;
    final zzimd zzcC;
    final zzimd zzcD;
    final zzimd zzcE;
    final zzimd zzcF;
    final zzimd zzcG;
    final zzimd zzcH;
    final zzimd zzcI;
    final zzimd zzcJ;
    final zzimd zzcK;
    final zzimd zzcL;
    final zzimd zzcM;
    final zzimd zzcN;
    final zzimd zzcO;
    final zzimd zzcP;
    final zzimd zzcQ;
    final zzimd zzcR;
    final zzimd zzcS;
    final zzimd zzcT;
    final zzimd zzcU;
    final zzimd zzcV;
    final zzimd zzcW;
    final zzimd zzcX;
    final zzimd zzcY;
    final zzimd zzcZ;
    final zzimd zzda;
    final zzimd zzdb;
    final zzimd zzdc;
    final zzimd zzdd;
    final zzimd zzde;
    final zzimd zzdf;
    final zzimd zzdg;
    final zzimd zzdh;
    final zzimd zzdi;
    final zzimd zzdj;
    final zzimd zzdk;
    final zzimd zzdl;
    final zzimd zzdm;
    final zzimd zzdn;
    final zzimd zzdo;
    final zzimd zzdp;
    final zzimd zzdq;
    final zzimd zzdr;
    final zzimd zzds;
    final zzimd zzdt;
    final zzimd zzdu;
    final zzimd zzdv;
    final zzimd zzdw;
    final zzimd zzdx;
    final zzimd zzdy;
    final zzimd zzdz;
    final zzimd zzdA;
    final zzimd zzdB;
    final zzimd zzdC;
    final zzimd zzdD;
    final zzimd zzdE;
    final zzimd zzdF;
    final zzimd zzdG;
    final zzimd zzdH;
    final zzimd zzdI;
    final zzimd zzdJ;
    final zzimd zzdK;
    final zzimd zzdL;
    final zzimd zzdM;
    final zzimd zzdN;
    final zzimd zzdO;
    final zzimd zzdP;
    final zzimd zzdQ;
    final zzimd zzdR;
    final zzimd zzdS;
    final zzimd zzdT;
    final zzimd zzdU;
    final zzimd zzdV;
    final zzimd zzdW;
    final zzimd zzdX;
    final zzimd zzdY;
    final zzimd zzdZ;

    // Wires up the provider graph of this component from the parent component and the modules.
    public zzcok(zzcoc rendererComponentHolder, zzcun requestHolder, zzdnc configHolder,
                 zzcye rendererHolder, zzflj executorFactory, zzdaf rendererFactory,
                 zzdzf appContext, zzdhw signalsContext, zzdbg cacheHolder,
                 zzeor eventRegistry, zzeqn contextualizer, zzcwq adRequestHolder,
                 zzfjv networkFactory, zzfhf clientProvider, zzfgj loggingProvider) {
        // Only these five arguments are kept in fields for later calls. The other parameters are
        // not stored and are read, if at all, only inside this constructor.
        this.zzee = rendererComponentHolder;
        this.zzea = appContext;
        this.zzeb = signalsContext;
        this.zzec = cacheHolder;
        this.zzed = configHolder;
        // These two holders of zzee are reused right below: both feed zza through zzflm, and the
        // first also feeds zzc, zze and zzk.
        zzimd contextProvider = rendererComponentHolder.zzf;
        zzimd settingsProvider = rendererComponentHolder.zzaI;
        // zza is wrapped with zzilt.zza, while zzb on the next line comes straight from zzflk.zza.
        // Wrapped and unwrapped holders are mixed freely as inputs to later factories.
        this.zza = zzilt.zza(zzflm.zza(contextProvider, settingsProvider));
        this.zzb = zzflk.zza(executorFactory, this.zza);
        // Forms a four-step chain. zzc feeds zze (along with zzd and zzee.zzi), zze and zzf feed
        // zzg, and zzg feeds zzh. Because each step reads the field set just above it, moving a
        // line earlier would pass a field that is still null.
        this.zzc = zzeed.zzc(contextProvider);
        this.zzd = zzilt.zza(zzeeg.zza());
        this.zze = zzilt.zza(zzdwq.zza(contextProvider, this.zzc, rendererComponentHolder.zzi, zzcwa.zza(), this.zzd));
        // Wraps the clientProvider argument as a holder. It is later aliased as clientSource and
        // passed to zzbh.
        this.zzf = zzilv.zzc(clientProvider);
        this.zzg = zzilt.zza(zzdxh.zza(this.zze, this.zzf));
        this.zzh = zzilt.zza(zzdws.zza(this.zzg, zzfnf.zza()));
        // zzi, built from cacheHolder alone, is one of the most widely shared inputs. It is passed
        // directly or through the aliases cacheKeyProvider and cacheKeySource to more than thirty
        // later factories.
        this.zzi = zzdbn.zzc(cacheHolder);
        // zzj depends on zzi through tokenStoreFactory, so zzi must be assigned first. zzj is
        // later aliased tokenStoreProvider and feeds zzbn, zzbu and zzcn.
        zzeec tokenStoreFactory = zzeec.zza(this.zzi);
        zzimd requestStateProvider = this.zzg;
        this.zzj = zzilt.zza(tokenStoreFactory);
        // Each local here just copies a field or a zzee holder that is already assigned. Because
        // the fields are final, the alias and the field are the same object, and later calls may
        // use either one.
        zzimd clockProvider = rendererComponentHolder.zzo;
        // The zzcwc.zza() module is also requested at 370, 450 and 510. At those points it serves
        // as the only entry of the zzR set and as a plain argument.
        zzcwc emptyModule = zzcwc.zza();
        zzimd configProvider = rendererComponentHolder.zzai;
        zzimd deviceTierProvider = rendererComponentHolder.zzm;
        zzimd clientSource = this.zzf;
        zzimd stateSignalProvider = this.zzh;
        zzimd requestEngineProvider = this.zze;
        zzimd requestIdProvider = this.zzd;
        zzimd requestStoreProvider = this.zzc;
        zzimd executorSignalProvider = this.zzb;
        zzimd executorSourceProvider = this.zza;
        // zzk takes eight inputs, including zzi and zzj, which is why it comes after both. It is
        // later aliased loaderStoreProvider and used by zzbU, zzcA, zzcQ and zzbc.
        this.zzk = zzilt.zza(zzdym.zza(contextProvider, clockProvider, settingsProvider, this.zzi, this.zzj, emptyModule,
                configProvider, deviceTierProvider));
        // zzk feeds zzl and zzl feeds zzm. zzl is aliased loaderProvider for zzbJ and zzdB, and
        // zzm enters the loader listener set as loaderSignalSource.
        this.zzl = zzilt.zza(zzdxy.zza(this.zzk, clockProvider));
        this.zzm = zzilt.zza(zzdyd.zza(this.zzl, zzfnf.zza()));
        // zzn is built from two zzee holders. Together with appContext it is the input of every
        // zzdz* factory below, and zza() reads its value directly.
        this.zzn = zzilt.zza(zzdzq.zza(rendererComponentHolder.zzaJ, rendererComponentHolder.zzaf));
        this.zzo = zzdzh.zza(appContext, this.zzn, zzfnf.zza());
        this.zzp = zzdie.zza(signalsContext);
        // zzq feeds zzr. zzq is later aliased loaderStateProvider for zzbM and zzdT, and zzr joins
        // the loader listener set.
        this.zzq = zzilt.zza(zzebo.zza(rendererComponentHolder.zzQ, this.zzi, this.zzj));
        this.zzr = zzebn.zza(this.zzq, zzfnf.zza());
        // zzs and the other assignments written without "this." target the same fields. No local
        // variable in this constructor shadows a field name.
        zzs = zzilt.zza(zzdwy.zza());
        zzdxa rendererStageFactory = zzdxa.zza();
        zzimd loaderSignalProvider = this.zzr;
        zzt = zzilt.zza(rendererStageFactory);
        zzimd loaderProvider = this.zzl;
        zzimd loaderStateProvider = this.zzq;
        // A keyed map with two entries, whose size argument 2 equals its entry count. It maps
        // zzfoj.SIGNALS to zzs and zzfoj.RENDERER to zzt, so both must be assigned first. The
        // finished map zzu then feeds zzv together with zze.
        zzilx stageMapBuilder = zzily.zzc(2);
        stageMapBuilder.zzb(zzfoj.SIGNALS, zzs);
        stageMapBuilder.zzb(zzfoj.RENDERER, zzt);
        zzu = stageMapBuilder.zzc();
        this.zzv = zzdxu.zzc(requestEngineProvider, zzu);
        zzw = zzilt.zza(zzdxb.zza(zzfnf.zza(), this.zzv));
        // In every zzimg.zza(a, b) builder in this constructor, a equals the number of zza calls
        // that follow and b the number of zzb calls. Here that is 2 and 0.
        zzimf stageSetBuilder = zzimg.zza(2, 0);
        stageSetBuilder.zza(zzdyi.zza());
        stageSetBuilder.zza(zzdyk.zza());
        this.zzx = stageSetBuilder.zzc();
        zzy = zzilt.zza(zzdyu.zza(this.zzk, this.zzx, rendererComponentHolder.zze));
        this.zzz = zzilt.zza(zzdyg.zza(zzy, zzfnf.zza()));
        zzA = zzdzo.zza(appContext, this.zzn, zzfnf.zza());
        // zzB is reused twice, as zzF's input and as queueProvider. The neighbouring chain runs
        // zzC to zzD to zzE to zzF to zzG, and zzD is also aliased queueConfigProvider for zzbz.
        this.zzB = zzilt.zza(zzeik.zza());
        zzimd signalsListenerProvider = this.zzp;
        zzC = zzeib.zzc(rendererComponentHolder.zzf);
        zzimd appListenerProvider = this.zzo;
        this.zzD = zzeif.zzc(zzC, rendererComponentHolder.zzd);
        zzE = zzein.zzc(this.zzD, rendererComponentHolder.zzV);
        zzF = zzeiv.zzc(this.zzB, zzE);
        zzimd queueProvider = this.zzB;
        zzG = zzilt.zza(zzehz.zza(zzF, zzfnf.zza()));
        zzimd queueConfigProvider = this.zzD;
        // Sized 2 and 2: zzw and zzA are added with zzb, while zzz and zzG are added with zza. The
        // resulting set zzH feeds zzI.
        zzimf stageListenerBuilder = zzimg.zza(2, 2);
        stageListenerBuilder.zzb(zzw);
        stageListenerBuilder.zza(this.zzz);
        stageListenerBuilder.zzb(zzA);
        stageListenerBuilder.zza(zzG);
        this.zzH = stageListenerBuilder.zzc();
        // zzI wraps the stage set, and zzJ joins it with zzfnf.zza() and zzee.zzc. zzJ is later
        // aliased stageRunnerProvider and reaches zzby, zzcv, zzcJ, zzcM, zzcQ and zzdf.
        this.zzI = zzfos.zzc(this.zzH);
        zzfnf stageExecutor = zzfnf.zza();
        zzimd timeProvider = rendererComponentHolder.zzc;
        this.zzJ = zzilt.zza(zzfor.zza(stageExecutor, timeProvider, this.zzI));
        // zzK comes from cacheHolder and zzee.zzf, and it feeds zzL together with zzJ. zzK is also
        // aliased cacheStateProvider, which over a dozen later factories consume.
        this.zzK = zzilt.zza(zzdbi.zza(cacheHolder, rendererComponentHolder.zzf));
        this.zzL = zzilt.zza(zzeea.zza(this.zzJ, this.zzK));
        // zzM is the only holder built from requestHolder. It feeds zzN and zzS and is later
        // aliased requestParamsProvider for zzcH.
        this.zzM = zzcuo.zzc(requestHolder);
        zzfnf signalExecutor = zzfnf.zza();
        zzimd stageSourceProvider = this.zzL;
        // Starts a repeated two-step pattern, where a raw holder is built first and a second
        // factory then pairs it with a time holder. For example, zzN (from zzfnf.zza(), zzee.zzf,
        // zzi and zzM) becomes zzO through zzcvp.zza(zzN, timeProvider). zzO then enters the
        // signal set as requestSignalSource.
        zzN = zzetl.zzc(signalExecutor, rendererComponentHolder.zzf, this.zzi, this.zzM);
        this.zzO = zzcvp.zza(zzN, timeProvider);
        zzP = zzevs.zzc(this.zzi);
        this.zzQ = zzcvq.zza(zzP, timeProvider);
        zzimd sessionSignalSource = this.zzQ;
        zzimd requestSignalSource = this.zzO;
        // Sized 1 and 0 for the single zzcwc entry. The set zzR feeds zzS and is later aliased
        // optionSet for zzbe.
        zzimf optionSetBuilder = zzimg.zza(1, 0);
        optionSetBuilder.zza(zzcwc.zza());
        this.zzR = optionSetBuilder.zzc();
        zzS = zzeyz.zzc(zzfnf.zza(), this.zzM, this.zzK, this.zzR);
        // signalTimeProvider is the same zzee.zzc holder as timeProvider above. The signal sources
        // below take it as their time input.
        zzimd signalTimeProvider = rendererComponentHolder.zzc;
        this.zzT = zzcvr.zza(zzS, signalTimeProvider);
        zzimd appInfoProvider = rendererComponentHolder.zzaL;
        zzimd signalContextProvider = rendererComponentHolder.zzf;
        zzimd appListenerSource = this.zzn;
        zzimd packageProvider = rendererComponentHolder.zzU;
        zzimd optionSignalSource = this.zzT;
        // zzU takes four inputs (appInfoProvider, zzi, the context holder and packageProvider),
        // and zzV then pairs it with the time holder. packageProvider is reused for zzaw and zzbo.
        this.zzU = zzeuc.zzc(appInfoProvider, this.zzi, signalContextProvider, packageProvider);
        this.zzV = zzexf.zza(this.zzU, signalTimeProvider);
        zzimd packageSignalSource = this.zzV;
        zzW = zzezv.zzc(zzfnf.zza(), signalContextProvider);
        this.zzX = zzexx.zza(zzW, signalTimeProvider);
        zzimd contextSignalSource = this.zzX;
        zzfnf flagsExecutor = zzfnf.zza();
        zzimd loaderSignalSource = this.zzm;
        zzimd flagsProvider = rendererComponentHolder.zzv;
        zzimd optionSet = this.zzR;
        zzimd networkStateProvider = rendererComponentHolder.zzH;
        zzimd requestParamsProvider = this.zzM;
        // zzY is one of the raw holders that carries extra zzee inputs (flags, network state and
        // zzaM). zzZ then wraps it in the usual way.
        zzY = zzeum.zzc(flagsExecutor, flagsProvider, networkStateProvider, rendererComponentHolder.zzaM);
        this.zzZ = zzexg.zza(zzY, signalTimeProvider);
        zzaa = zzeyj.zzc(signalContextProvider, zzfnf.zza());
        this.zzab = zzexp.zza(zzaa, signalTimeProvider);
        zzimd displayProvider = rendererComponentHolder.zzj;
        zzimd deviceSignalSource = this.zzab;
        zzac = zzfae.zzc(displayProvider, rendererComponentHolder.zzk, signalContextProvider);
        zzimd displayCacheProvider = rendererComponentHolder.zzaO;
        zzimd flagsSignalSource = this.zzZ;
        // signalTimeoutProvider is zzee.zzaP. Several sources take it as a third argument, placed
        // between a source-specific zzee holder and the time holder.
        zzimd signalTimeoutProvider = rendererComponentHolder.zzaP;
        this.zzad = zzexz.zza(zzac, displayCacheProvider, signalTimeoutProvider);
        zzae = zzevp.zzc(zzfnf.zza(), signalContextProvider);
        zzimd displaySignalSource = this.zzad;
        // The four-argument form: raw holder zzae, the zzee.zzaR holder, the shared timeout holder
        // and the time holder. zzah, zzak, zzan, zzax, zzaS and zzaW follow the same order with
        // their own zzee holders.
        this.zzaf = zzexk.zza(zzae, rendererComponentHolder.zzaR, signalTimeoutProvider, signalTimeProvider);
        zzfnf versionExecutor = zzfnf.zza();
        zzimd stageRunnerProvider = this.zzJ;
        zzimd versionProvider = rendererComponentHolder.zzi;
        zzimd appSignalSource = this.zzaf;
        zzag = zzfbf.zzc(versionExecutor, signalContextProvider, versionProvider, rendererComponentHolder.zzP);
        this.zzah = zzeyc.zza(zzag, rendererComponentHolder.zzaT, signalTimeoutProvider, signalTimeProvider);
        this.zzai = zzeye.zza(appInfoProvider, signalTimeProvider);
        this.zzaj = zzfcf.zzc(zzfnf.zza(), signalContextProvider);
        zzimd versionSignalSource = this.zzah;
        this.zzak = zzeyf.zza(this.zzaj, rendererComponentHolder.zzaV, signalTimeoutProvider, signalTimeProvider);
        this.zzal = zzexl.zza(rendererComponentHolder.zzaX, signalTimeProvider);
        zzfnf localeExecutor = zzfnf.zza();
        zzimd cachedSignalSource = this.zzal;
        zzam = zzezk.zza(localeExecutor);
        zzimd screenSignalSource = this.zzak;
        this.zzan = zzexv.zza(zzam, rendererComponentHolder.zzaZ, signalTimeoutProvider, signalTimeProvider);
        zzfnf audioExecutor = zzfnf.zza();
        zzimd localeSignalSource = this.zzan;
        this.zzao = zzezz.zzc(audioExecutor, rendererComponentHolder.zzba);
        this.zzap = zzexy.zza(this.zzao, signalTimeProvider);
        zzimd storageProvider = rendererComponentHolder.zzI;
        zzimd audioSignalSource = this.zzap;
        zzaq = zzfbb.zzc(storageProvider, zzfnf.zza(), signalContextProvider);
        this.zzar = zzeyb.zza(zzaq, signalTimeProvider);
        zzas = zzeyn.zza(zzfnf.zza());
        this.zzat = zzexq.zza(zzas, signalTimeProvider);
        zzimd idleSignalSource = this.zzat;
        zzau = zzezn.zzc(rendererComponentHolder.zzbb);
        this.zzav = zzexw.zza(zzau, signalTimeProvider);
        zzimd browserSignalSource = this.zzav;
        zzaw = zzeuy.zzc(zzfnf.zza(), packageProvider);
        zzimd storageSignalSource = this.zzar;
        this.zzax = zzexi.zza(zzaw, rendererComponentHolder.zzbd, signalTimeoutProvider, signalTimeProvider);
        zzay = zzfbm.zzc(zzfnf.zza(), signalContextProvider);
        this.zzaz = zzeyd.zza(zzay, signalTimeProvider);
        zzimd networkSignalSource = this.zzaz;
        // Wraps the loggingProvider argument. The chain zzaA to zzaB to zzaC ends in
        // loggingSignalSource.
        zzaA = zzilv.zzc(loggingProvider);
        zzaB = zzevz.zzc(zzaA);
        this.zzaC = zzexm.zza(zzaB, signalTimeProvider);
        zzimd loggingSignalSource = this.zzaC;
        zzfnf permissionExecutor = zzfnf.zza();
        zzimd packageInfoSignalSource = this.zzax;
        zzimd permissionProvider = rendererComponentHolder.zzJ;
        zzimd appInfoSignalSource = this.zzai;
        zzaD = zzewl.zzc(permissionExecutor, permissionProvider, this.zzi, zzcwc.zza());
        this.zzaE = zzexo.zza(zzaD, signalTimeProvider);
        zzaF = zzewh.zza(zzfnf.zza());
        this.zzaG = zzexn.zza(zzaF, signalTimeProvider);
        zzfnf inspectorExecutor = zzfnf.zza();
        zzimd optionalSignalSource = this.zzaG;
        zzaH = zzezg.zzc(inspectorExecutor, rendererComponentHolder.zzQ);
        this.zzaI = zzexu.zza(zzaH, signalTimeProvider);
        zzaJ = zzeyv.zzc(zzfnf.zza(), this.zzi);
        this.zzaK = zzexs.zza(zzaJ, signalTimeProvider);
        zzimd cacheSignalSource = this.zzaK;
        zzfnf adapterExecutor = zzfnf.zza();
        zzimd inspectorSignalSource = this.zzaI;
        this.zzaL = zzets.zzc(adapterExecutor, this.zzi, rendererComponentHolder.zzax);
        this.zzaM = zzexe.zza(this.zzaL, signalTimeProvider);
        zzaN = zzeth.zzc(signalContextProvider);
        zzimd adapterSignalSource = this.zzaM;
        this.zzaO = zzexd.zza(zzaN, rendererComponentHolder.zzbf, signalTimeoutProvider);
        this.zzaP = zzfal.zzc(signalContextProvider, zzfnf.zza(), this.zzi, versionProvider);
        this.zzaQ = zzeya.zza(this.zzaP, signalTimeProvider);
        zzimd memorySignalSource = this.zzaQ;
        zzaR = zzevl.zzc(versionProvider, zzfnf.zza());
        zzimd contextInfoSignalSource = this.zzaO;
        this.zzaS = zzexj.zza(zzaR, rendererComponentHolder.zzbh, signalTimeoutProvider, signalTimeProvider);
        zzaT = zzeyr.zzc(zzfnf.zza(), signalContextProvider);
        this.zzaU = zzexr.zza(zzaT, signalContextProvider);
        zzimd optionalContextSignalSource = this.zzaU;
        zzaV = zzezc.zzc(signalContextProvider, rendererComponentHolder.zzbi);
        zzimd buildSignalSource = this.zzaS;
        this.zzaW = zzext.zza(zzaV, rendererComponentHolder.zzbk, signalTimeoutProvider, signalTimeProvider);
        zzaX = zzeuq.zzc(zzfnf.zza(), signalContextProvider);
        this.zzaY = zzexh.zza(zzaX, signalTimeProvider);
        zzimd adExecutorProvider = rendererComponentHolder.zze;
        zzimd adSettingsProvider = rendererComponentHolder.zzaI;
        // Builds the slot chain: the adSlotFactory is wrapped as zzaZ, zzba combines it with
        // zzee.zze, and zzbb joins zzba with cacheHolder. zzba is aliased adSlotProvider for every
        // factory paired with rendererHolder, and zzbb is aliased adRequestProvider for zzcr.
        zzcyl adSlotFactory = zzcyl.zza(adExecutorProvider, adSettingsProvider, this.zzi);
        zzimd screenInfoSignalSource = this.zzaY;
        zzaZ = zzilt.zza(adSlotFactory);
        this.zzba = zzilt.zza(zzcyp.zza(adExecutorProvider, zzaZ));
        this.zzbb = zzdbl.zzc(cacheHolder, this.zzba);
        zzimd sdkSignalSource = this.zzaW;
        zzimd adConfigProvider = rendererComponentHolder.zzz;
        zzimd adListenerProvider = rendererComponentHolder.zzbl;
        zzimd tokenStoreProvider = this.zzj;
        zzimd adSizeProvider = rendererComponentHolder.zzbm;
        zzimd adSlotProvider = this.zzba;
        zzimd adRequestProvider = this.zzbb;
        zzimd permissionSignalSource = this.zzaE;
        zzimd cacheStateProvider = this.zzK;
        // zzbc takes nine inputs, among them zzbb, zzk and the executor holder zza. This is why it
        // is built after the slot chain rather than with the earlier signal sources.
        zzbc = zzevh.zza(signalContextProvider, this.zzbb, adConfigProvider, adSlotProvider, executorSourceProvider, this.zzi,
                this.zzk, adListenerProvider, adSizeProvider);
        zzbd = zzeto.zza(adExecutorProvider, this.zzi, adSizeProvider);
        zzbe = zzeuf.zza(optionSet);
        zzbf = zzdbj.zzc(cacheHolder);
        zzbg = zzfah.zza(zzbf);
        zzbh = zzfbi.zza(clientSource);
        zzbi = zzeuu.zza(zzfnf.zza(), this.zzi, adSettingsProvider);
        // zzbj depends on zzi, the size holder and zzee.zzai. zzbk then pairs it with the executor
        // and the time holder.
        zzbj = zzilt.zza(zzedz.zza(rendererComponentHolder.zzai, signalContextProvider, this.zzi, adSizeProvider, zzfnf.zza()));
        zzbk = zzetx.zza(zzbj, zzfnf.zza(), signalTimeProvider);
        this.zzbl = zzilt.zza(zzeqx.zza(flagsProvider));
        zzfnf parametersExecutor = zzfnf.zza();
        zzcwc parametersModule = zzcwc.zza();
        zzimd parametersProvider = rendererComponentHolder.zzx;
        zzimd loaderStoreProvider = this.zzk;
        zzimd bidderProvider = rendererComponentHolder.zzB;
        zzimd cacheKeyProvider = this.zzi;
        // zzbm takes nine inputs, including zzbl from the line above. zzbl is also aliased
        // flagsStoreProvider for zzcu.
        this.zzbm = zzfax.zza(parametersExecutor, signalTimeProvider, parametersModule, parametersProvider, cacheStateProvider,
                cacheKeyProvider, this.zzbl, flagsProvider, bidderProvider);
        this.zzbn = zzfao.zza(tokenStoreProvider);
        zzimd flagsStoreProvider = this.zzbl;
        zzfnf packageExecutor = zzfnf.zza();
        zzimd tokenSignalSource = this.zzbn;
        this.zzbo = zzeve.zza(signalContextProvider, packageProvider, signalTimeProvider, packageExecutor);
        this.zzbp = zzekw.zzc(signalContextProvider);
        zzimd packageStateSignalSource = this.zzbo;
        zzbq = zzfcl.zza(rendererComponentHolder.zzV, signalContextProvider, zzfnf.zza(), signalTimeProvider, this.zzbp,
                cacheKeyProvider, versionProvider);
        // Sized 42 and 2: there are 42 zza calls, plus zzb for optionalSignalSource and
        // optionalContextSignalSource. Besides the local signal sources, it adds zzee.zzbo
        // directly and several holders built without a time wrapper (zzbc through zzbi, zzbm and
        // zzbq).
        zzimf signalSetBuilder = zzimg.zza(42, 2);
        signalSetBuilder.zza(requestSignalSource);
        signalSetBuilder.zza(sessionSignalSource);
        signalSetBuilder.zza(optionSignalSource);
        signalSetBuilder.zza(packageSignalSource);
        signalSetBuilder.zza(contextSignalSource);
        signalSetBuilder.zza(flagsSignalSource);
        signalSetBuilder.zza(deviceSignalSource);
        signalSetBuilder.zza(displaySignalSource);
        signalSetBuilder.zza(appSignalSource);
        signalSetBuilder.zza(versionSignalSource);
        signalSetBuilder.zza(appInfoSignalSource);
        signalSetBuilder.zza(screenSignalSource);
        signalSetBuilder.zza(cachedSignalSource);
        signalSetBuilder.zza(localeSignalSource);
        signalSetBuilder.zza(audioSignalSource);
        signalSetBuilder.zza(storageSignalSource);
        signalSetBuilder.zza(idleSignalSource);
        signalSetBuilder.zza(browserSignalSource);
        signalSetBuilder.zza(packageInfoSignalSource);
        signalSetBuilder.zza(networkSignalSource);
        signalSetBuilder.zza(loggingSignalSource);
        signalSetBuilder.zza(permissionSignalSource);
        signalSetBuilder.zzb(optionalSignalSource);
        signalSetBuilder.zza(inspectorSignalSource);
        signalSetBuilder.zza(cacheSignalSource);
        signalSetBuilder.zza(adapterSignalSource);
        signalSetBuilder.zza(contextInfoSignalSource);
        signalSetBuilder.zza(memorySignalSource);
        signalSetBuilder.zza(buildSignalSource);
        signalSetBuilder.zzb(optionalContextSignalSource);
        signalSetBuilder.zza(sdkSignalSource);
        signalSetBuilder.zza(screenInfoSignalSource);
        signalSetBuilder.zza(zzbc);
        signalSetBuilder.zza(zzbd);
        signalSetBuilder.zza(zzbe);
        signalSetBuilder.zza(zzbg);
        signalSetBuilder.zza(zzbh);
        signalSetBuilder.zza(zzbi);
        signalSetBuilder.zza(zzbk);
        signalSetBuilder.zza(rendererComponentHolder.zzbo);
        signalSetBuilder.zza(this.zzbm);
        signalSetBuilder.zza(tokenSignalSource);
        signalSetBuilder.zza(packageStateSignalSource);
        signalSetBuilder.zza(zzbq);
        // The finished signal set zzbr is read only by zzbt, together with zzbs, on the following
        // lines.
        this.zzbr = signalSetBuilder.zzc();
        // zzbs is built from zzee.zzG and returned by zze(). It is also aliased
        // signalsModuleProvider for zzbU, zzcw, zzcQ and zzdc.
        this.zzbs = zzilt.zza(zzfpk.zza(rendererComponentHolder.zzG));
        zzbt = zzfbt.zzc(rendererComponentHolder.zzf, zzfnf.zza(), this.zzbr, this.zzbs);
        // zzbu feeds zzbv, which is the single zzb entry (size 0 and 1) of the set zzbw, which in
        // turn feeds zzbx. zzbu is also aliased slotProvider for zzdz.
        this.zzbu = zzilt.zza(zzczb.zza(rendererComponentHolder.zze, rendererComponentHolder.zzbl, this.zzi, tokenStoreProvider));
        zzbv = zzilt.zza(zzcyn.zza(this.zzbu));
        zzimf slotListenerBuilder = zzimg.zza(0, 1);
        slotListenerBuilder.zzb(zzbv);
        zzbw = slotListenerBuilder.zzc();
        zzbx = zzilt.zza(zzdhq.zza(zzbw));
        zzimd loaderVersionProvider = rendererComponentHolder.zzi;
        zzimd loaderDisplayProvider = rendererComponentHolder.zzj;
        zzeww signalsModule = zzeww.zza();
        zzimd loaderDisplayCacheProvider = rendererComponentHolder.zzk;
        zzimd queueSettingsProvider = rendererComponentHolder.zzV;
        // zzby gathers twelve inputs, spanning the stage runner, the request store, zzbt and zzbx.
        // Since zzbt and zzbx are among them, it has to come after both.
        this.zzby = zzdbc.zzc(stageRunnerProvider, loaderVersionProvider, loaderDisplayProvider, requestStoreProvider,
                signalsModule, loaderDisplayCacheProvider, stageSourceProvider, queueSettingsProvider, requestIdProvider,
                zzbt, this.zzi, zzbx);
        // zzby feeds zzbz along with the queue holders, zzbz feeds zzbA, and zzbA feeds zzbB. zzbA
        // is also aliased queueStateProvider for zzdD.
        zzbz = zzeis.zzc(rendererComponentHolder.zzf, this.zzby, queueProvider, queueConfigProvider, queueSettingsProvider);
        this.zzbA = zzilt.zza(zzeih.zza(zzbz, queueSettingsProvider));
        zzbB = zzilt.zza(zzehx.zza(this.zzbA, zzfnf.zza()));
        // Sized 5 and 2: the zza entries are zzb, zzh, zzm, zzr and zzbB, and the zzb entries are
        // zzo and zzp. The set zzbC feeds zzbD, which zzb() returns.
        zzimf loaderListenerBuilder = zzimg.zza(5, 2);
        loaderListenerBuilder.zza(executorSignalProvider);
        loaderListenerBuilder.zza(stateSignalProvider);
        loaderListenerBuilder.zza(loaderSignalSource);
        loaderListenerBuilder.zzb(appListenerProvider);
        loaderListenerBuilder.zzb(signalsListenerProvider);
        loaderListenerBuilder.zza(loaderSignalProvider);
        loaderListenerBuilder.zza(zzbB);
        zzbC = loaderListenerBuilder.zzc();
        this.zzbD = zzilt.zza(zzdhx.zza(signalsContext, zzbC));
        // zzbE through zzbR are the eleven inputs of the ad listener set below. Among them, zzbK
        // and zzbL are the two added with zzb.
        zzbE = zzcyj.zza(rendererHolder, adSlotProvider);
        zzbF = zzilt.zza(zzdww.zza(requestStateProvider, zzfnf.zza()));
        zzimd queueStateProvider = this.zzbA;
        zzimd loaderContextProvider = rendererComponentHolder.zzf;
        zzimd slotProvider = this.zzbu;
        zzimd loaderVersionSource = rendererComponentHolder.zzi;
        zzimd loaderFactoryProvider = this.zzby;
        zzbG = zzilt.zza(zzdae.zza(loaderContextProvider, this.zzi, loaderVersionSource, rendererComponentHolder.zzV,
                rendererComponentHolder.zzH, rendererComponentHolder.zzG, rendererComponentHolder.zzQ));
        zzimd cacheKeySource = this.zzi;
        zzbH = zzilt.zza(zzdai.zza(rendererFactory, zzbG));
        zzbI = zzilt.zza(zzdag.zza(rendererFactory, rendererComponentHolder.zzS));
        zzbJ = zzilt.zza(zzdyc.zza(loaderProvider, zzfnf.zza()));
        zzbK = zzdzk.zza(appContext, appListenerSource, zzfnf.zza());
        zzbL = zzdin.zza(signalsContext);
        zzfnf loaderExecutor = zzfnf.zza();
        zzimd adLoaderProvider = this.zzbD;
        zzbM = zzebm.zza(loaderStateProvider, loaderExecutor);
        zzbN = zzefq.zzc(loaderContextProvider, rendererComponentHolder.zzI);
        zzbO = zzilt.zza(zzeeb.zza(zzbN, zzfnf.zza()));
        this.zzbP = zzilt.zza(zzedl.zza(loaderContextProvider, rendererComponentHolder.zzp));
        zzbQ = zzilt.zza(zzedx.zza(this.zzbP));
        zzcwr requestListenerFactory = zzcwr.zza(adRequestHolder);
        zzimd eventStoreProvider = this.zzbP;
        zzbR = zzilt.zza(requestListenerFactory);
        zzimd topicsStateProvider = this.zzbp;
        zzimd signalsModuleProvider = this.zzbs;
        // Sized 9 and 2. The set zzbS becomes zzbT, which is the last argument of zzbU and is
        // aliased adListenerSetProvider for zzde.
        zzimf adListenerBuilder = zzimg.zza(9, 2);
        adListenerBuilder.zza(zzbE);
        adListenerBuilder.zza(zzbF);
        adListenerBuilder.zza(zzbH);
        adListenerBuilder.zza(zzbI);
        adListenerBuilder.zza(zzbJ);
        adListenerBuilder.zzb(zzbK);
        adListenerBuilder.zzb(zzbL);
        adListenerBuilder.zza(zzbM);
        adListenerBuilder.zza(zzbO);
        adListenerBuilder.zza(zzbQ);
        adListenerBuilder.zza(zzbR);
        zzbS = adListenerBuilder.zzc();
        this.zzbT = zzdfb.zzc(zzbS);
        zzimd requestConfigProvider = rendererComponentHolder.zzaf;
        zzimd requestContextProvider = rendererComponentHolder.zzf;
        zzimd requestVersionProvider = rendererComponentHolder.zzi;
        zzfnf requestExecutor = zzfnf.zza();
        zzcwc requestModule = zzcwc.zza();
        // These two static instances are reused for zzcY, so both zzbU and zzcY receive the same
        // objects.
        zzcnx eventFactory = zzcnw.zza;
        zzcnu timingFactory = zzcnt.zza;
        this.zzbU = zzeey.zzc(requestConfigProvider, requestContextProvider, requestVersionProvider, cacheKeySource,
                requestExecutor, requestModule, signalsModuleProvider, loaderStoreProvider, eventFactory, timingFactory,
                rendererComponentHolder.zzc, rendererComponentHolder.zzan, this.zzbT);
        zzbV = zzcrx.zza(rendererComponentHolder.zzbp);
        zzbW = zzcrk.zza(rendererComponentHolder.zzQ);
        zzbX = zzcrt.zza(rendererComponentHolder.zzm);
        // A string-keyed map whose size 3 equals its entry count. It is combined with the
        // eleven-entry map below into zzcl.
        zzilx settingsMapBuilder = zzily.zzc(3);
        settingsMapBuilder.zzb("setAppMeasurementNPA", zzbV);
        settingsMapBuilder.zzb("setInspectorServerData", zzbW);
        settingsMapBuilder.zzb("SetDeviceTier", zzbX);
        zzbY = settingsMapBuilder.zzc();
        zzbZ = zzcsb.zza(cacheStateProvider);
        zzca = zzcrv.zza(rendererComponentHolder.zzbb);
        zzimd optOutSettingsProvider = rendererComponentHolder.zzV;
        zzcb = zzilt.zza(zzcrb.zza(optOutSettingsProvider));
        zzcc = zzcrd.zza(optOutSettingsProvider);
        zzcd = zzcrp.zza(rendererComponentHolder.zzf);
        zzimd inspectorProvider = rendererComponentHolder.zzQ;
        zzce = zzcrf.zza(inspectorProvider);
        zzcf = zzcsd.zza(inspectorProvider);
        zzcg = zzimh.zza(zzcrn.zza());
        zzimd requestFactoryProvider = this.zzbU;
        zzch = zzcri.zza(topicsStateProvider);
        zzimd adListenerSetProvider = this.zzbT;
        zzimd limitSettingsProvider = rendererComponentHolder.zzV;
        zzci = zzcrz.zza(limitSettingsProvider);
        zzcj = zzcrr.zza(limitSettingsProvider);
        // Size 11 matches the eleven keys. A new key means a new entry here and a larger size.
        // zzcl (aliased handlerMapProvider) carries both maps into zzdf.
        zzilx handlerMapBuilder = zzily.zzc(11);
        handlerMapBuilder.zzb("setCookie", zzbZ);
        handlerMapBuilder.zzb("setRenderInBrowser", zzca);
        handlerMapBuilder.zzb("contentUrlOptedOutSetting", zzcb);
        handlerMapBuilder.zzb("contentVerticalOptedOutSetting", zzcc);
        handlerMapBuilder.zzb("setAppMeasurementConsentConfig", zzcd);
        handlerMapBuilder.zzb("setInspectorGesture", zzce);
        handlerMapBuilder.zzb("setTestMode", zzcf);
        handlerMapBuilder.zzb("setPrivacyPreservingApiConsent", zzcg);
        handlerMapBuilder.zzb("invokeGetTopicsApiWithRecordObservation", zzch);
        handlerMapBuilder.zzb("setZenithTotalInflightAdLimit", zzci);
        handlerMapBuilder.zzb("setZenithDefaultQueueCapacity", zzcj);
        zzck = handlerMapBuilder.zzc();
        this.zzcl = zzcqx.zzc(zzbY, zzck);
        // zzcm, eventRegistry and zzcn produce zzco. zzco is then shared by zzcr, zzcH, zzcP and
        // zzcQ.
        zzcm = zzeol.zzc(rendererComponentHolder.zzbq, rendererComponentHolder.zzu, rendererComponentHolder.zzp);
        this.zzcn = zzilt.zza(zzdbh.zza(cacheHolder, tokenStoreProvider));
        zzimd rendererExecutorProvider = rendererComponentHolder.zze;
        zzco = zzilt.zza(zzeos.zza(eventRegistry, rendererExecutorProvider, zzcm, this.zzcn, rendererComponentHolder.zzan));
        zzcp = zzdbm.zzc(cacheHolder);
        zzcq = zzilt.zza(zzfjz.zza());
        // zzcr takes nine inputs, including zzco, zzbb, zzcp and zzcq. It is aliased
        // rendererPipelineProvider for zzcP and zzcQ.
        this.zzcr = zzilt.zza(zzfrc.zza(zzco, rendererComponentHolder.zzi, adRequestProvider, rendererComponentHolder.zzz,
                rendererComponentHolder.zzf, zzcp, zzcq, rendererExecutorProvider, rendererComponentHolder.zzai));
        // Wraps this object itself before the constructor has finished. zzct, zzcA, zzcI and zzcM
        // receive it as an input.
        zzcs = zzilv.zza(this);
        zzct = zzemh.zzc(cacheStateProvider, zzcs);
        zzcu = zzept.zzc(flagsStoreProvider, rendererComponentHolder.zzv);
        zzimd rendererConfigProvider = rendererComponentHolder.zzbr;
        // zzcv joins the stage runner, zzee.zzbr, zzct and zzcu. It becomes the
        // "RtbRendererBanner" entry of the renderer map through the alias rtbRendererProvider.
        this.zzcv = zzcwd.zza(stageRunnerProvider, rendererConfigProvider, zzct, zzcu);
        zzcw = zzilt.zza(zzbjd.zza(rendererComponentHolder.zzf, rendererComponentHolder.zzc, rendererComponentHolder.zzbs,
                signalsModuleProvider));
        zzcx = zzcwt.zzc(adRequestHolder);
        zzcqe requestTimingFactory = zzcqd.zza;
        zzimd rendererSettingsProvider = rendererComponentHolder.zzai;
        zzimd rendererVersionProvider = rendererComponentHolder.zzi;
        zzimd handlerMapProvider = this.zzcl;
        zzimd rendererDisplayProvider = rendererComponentHolder.zzaj;
        zzimd rendererStateProvider = rendererComponentHolder.zzao;
        zzimd rendererPipelineProvider = this.zzcr;
        zzimd rendererStatsProvider = rendererComponentHolder.zzap;
        zzimd rtbRendererProvider = this.zzcv;
        // zzcy gathers twelve inputs, among them zzcw, zze (as requestEngineProvider) and zzcx.
        // zzcy and zzcz then feed zzcA, which becomes zzcB.
        zzcy = zzilt.zza(zzdvp.zza(requestTimingFactory, cacheStateProvider, rendererSettingsProvider, zzcw,
                rendererVersionProvider, rendererDisplayProvider, requestEngineProvider, zzcx, rendererStateProvider,
                rendererStatsProvider, rendererComponentHolder.zzp, rendererComponentHolder.zzq));
        zzcz = zzilt.zza(zzdam.zza(cacheStateProvider, rendererVersionProvider, cacheKeySource));
        zzimd rendererContextProvider = rendererComponentHolder.zza;
        zzcA = zzely.zzc(zzcs, cacheStateProvider, rendererContextProvider, zzcy, cacheKeySource, zzcz, loaderStoreProvider);
        zzcB = zzcvx.zza(zzcA);
        zzcC = zzdbo.zzc(cacheHolder);
        zzcD = zzeqp.zzc(contextualizer);
        zzcE = zzdir.zzc(signalsContext);
        zzcF = zzdne.zzc(configHolder);
        zzcG = zzilt.zza(zzcws.zza(adRequestHolder));
        zzimd recursiveConfigProvider = rendererComponentHolder.zzaf;
        zzimd eventCacheProvider = this.zzcn;
        // zzcH takes ten inputs drawn from five constructor arguments (through zzcC to zzcG and
        // zzcx), zzM, zzco and zzcn. It is used both on its own in the renderer map and inside
        // zzcK.
        zzcH = zzeob.zzc(recursiveConfigProvider, zzcC, zzcD, zzcE, zzcF, zzcx, requestParamsProvider, zzcG, zzco,
                eventCacheProvider);
        zzcI = zzemc.zza(cacheStateProvider, zzcs, rendererContextProvider);
        zzcJ = zzeqa.zzc(stageRunnerProvider, rendererConfigProvider, rendererComponentHolder.zzbt, zzcI);
        zzcK = zzcvy.zza(zzcwf.zza(), zzcH, zzcJ);
        zzcL = zzeqo.zzc(contextualizer);
        zzcM = zzeqi.zza(cacheStateProvider, zzcs, stageRunnerProvider, rendererConfigProvider, zzcL);
        // Size 6 matches the six renderer names. zzcJ and zzcH each show up twice: once under
        // their own key and once inside zzcK. The map zzcN feeds zzcO, which zzd() returns.
        zzilx rendererMapBuilder = zzily.zzc(6);
        rendererMapBuilder.zzb("RtbRendererBanner", rtbRendererProvider);
        rendererMapBuilder.zzb("FirstPartyRendererBanner", zzcB);
        rendererMapBuilder.zzb("RecursiveRendererSwitcher", zzcK);
        rendererMapBuilder.zzb("ThirdPartyRendererBanner", zzcJ);
        rendererMapBuilder.zzb("CustomRenderer", zzcM);
        rendererMapBuilder.zzb("RecursiveRendererBanner", zzcH);
        zzcN = rendererMapBuilder.zzc();
        zzcO = zzilt.zza(zzcxc.zza(zzcN));
        zzfnf rendererExecutor = zzfnf.zza();
        zzimd rendererTimeProvider = rendererComponentHolder.zzc;
        // zzcP combines zzcO, zzco and zzcr. zzcQ then takes zzcP as one of its thirteen inputs,
        // and zzcQ in turn feeds zzdf.
        zzcP = zzenu.zzc(rendererExecutor, rendererTimeProvider, zzcO, zzco, rendererPipelineProvider);
        zzcQ = zzeoq.zzc(rendererComponentHolder.zzf, stageRunnerProvider, zzco, adLoaderProvider, rendererPipelineProvider,
                rendererComponentHolder.zzan, zzcO, zzfnf.zza(), rendererTimeProvider, eventCacheProvider,
                signalsModuleProvider, zzcP, loaderStoreProvider);
        zzcR = zzcyk.zza(rendererHolder, adSlotProvider);
        zzcS = zzilt.zza(zzdwu.zza(requestStateProvider, zzfnf.zza()));
        zzimf impressionListenerBuilder = zzimg.zza(2, 0);
        impressionListenerBuilder.zza(zzcR);
        impressionListenerBuilder.zza(zzcS);
        zzcT = impressionListenerBuilder.zzc();
        zzcU = zzilt.zza(zzdhm.zza(zzcT));
        // zzcV is built from a null argument and passed as one of the inputs of zzdf.
        zzcV = zzilv.zzc(null);
        zzimd adapterContextProvider = rendererComponentHolder.zzf;
        zzcW = zzefo.zzc(adapterContextProvider);
        zzcX = zzehw.zzc(rendererComponentHolder.zzaG);
        zzcY = zzeho.zza(adapterContextProvider, zzfnf.zza(), eventFactory, rendererComponentHolder.zzaF, zzcX,
                rendererComponentHolder.zzaH, timingFactory, rendererComponentHolder.zzG);
        zzcZ = zzegj.zzc(zzfnf.zza(), zzcW, zzcY);
        zzda = zzeee.zzc(cacheStateProvider, zzfnf.zza());
        zzdb = zzedr.zzc(zzfnl.zza(), zzfnf.zza(), zzda, zzcY);
        zzdc = zzeeq.zza(adapterContextProvider, cacheKeySource, zzdb, zzfnf.zza(), rendererComponentHolder.zzc, queueProvider,
                signalsModuleProvider);
        // This one-entry map comes from zzimb rather than zzily. Its single "Network" entry feeds
        // zzde together with the ad listener set.
        zzima networkMapBuilder = zzimb.zzc(1);
        networkMapBuilder.zzb("Network", zzdc);
        zzdd = networkMapBuilder.zzc();
        zzde = zzefu.zzc(zzdd, zzfnf.zza(), adListenerSetProvider);
        // zzdf takes twelve inputs that gather the request, handler, renderer, impression and
        // network holders built above. zzc() returns its value.
        zzdf = zzilt.zza(zzcyd.zza(requestFactoryProvider, cacheKeySource, stageRunnerProvider, handlerMapProvider, zzcQ,
                zzcU, zzcV, zzcZ, loaderFactoryProvider, zzfnf.zza(), zzde, this.zzcn));
        // The remaining holders follow fixed input patterns. The zzdz* factories take appContext,
        // zzn and an executor, the zzdi* factories take signalsContext, the zzcy* factories take
        // rendererHolder and zzba, and the zzdw* factories take zzg and an executor.
        zzdg = zzdzi.zza(appContext, appListenerSource, zzfnf.zza());
        zzdh = zzdhy.zza(signalsContext);
        zzdi = zzcyg.zza(rendererHolder, adSlotProvider);
        zzdj = zzdzg.zza(appContext, appListenerSource, zzfnf.zza());
        zzdk = zzdih.zza(signalsContext);
        zzdl = zzdbk.zzc(cacheHolder);
        zzdm = zzdim.zza(signalsContext);
        zzdn = zzcyf.zza(rendererHolder, adSlotProvider);
        zzdo = zzilt.zza(zzdwr.zza(requestStateProvider, zzfnf.zza()));
        zzdp = zzdzm.zza(appContext, appListenerSource, zzfnf.zza());
        zzdq = zzdid.zza(signalsContext);
        zzdr = zzcyh.zza(rendererHolder, adSlotProvider);
        zzds = zzilt.zza(zzdwt.zza(requestStateProvider, zzfnf.zza()));
        zzdt = zzdzn.zza(appContext, appListenerSource, zzfnf.zza());
        zzdu = zzdig.zza(signalsContext);
        zzdv = zzdiq.zza(signalsContext);
        zzdw = zzdit.zza(signalsContext);
        zzdx = zzdip.zza(signalsContext);
        zzdy = zzilt.zza(zzcyi.zza(rendererHolder, adSlotProvider));
        zzdz = zzilt.zza(zzcym.zza(slotProvider));
        zzdA = zzilt.zza(zzdwv.zza(requestStateProvider, zzfnf.zza()));
        zzdB = zzilt.zza(zzdye.zza(loaderProvider, zzfnf.zza()));
        zzdC = zzilt.zza(zzedw.zza(eventStoreProvider));
        zzdD = zzilt.zza(zzehy.zza(queueStateProvider, zzfnf.zza()));
        zzdE = zzdil.zza(signalsContext);
        zzdF = zzdib.zza(signalsContext);
        zzdG = zzdzl.zza(appContext, appListenerSource, zzfnf.zza());
        zzdH = zzdio.zza(signalsContext);
        // Sized 0 and 2 for zzdG and zzdH, which are added with zzb. The set zzdI feeds zzdJ.
        zzimf extraListenerBuilder = zzimg.zza(0, 2);
        extraListenerBuilder.zzb(zzdG);
        extraListenerBuilder.zzb(zzdH);
        zzdI = extraListenerBuilder.zzc();
        zzdJ = zzilt.zza(zzdhb.zza(zzdI));
        zzdK = zzdia.zza(signalsContext);
        zzdL = zzdiv.zza(signalsContext);
        zzdM = zzdif.zza(signalsContext);
        zzdN = zzdnd.zzc(configHolder);
        zzdO = zzdzj.zza(appContext, appListenerSource, zzfnf.zza());
        zzdP = zzdii.zza(signalsContext);
        zzdQ = zzdhz.zza(signalsContext);
        zzdR = zzdiu.zzc(signalsContext);
        zzdS = zzdij.zza(signalsContext);
        zzdT = zzebl.zza(loaderStateProvider, zzfnf.zza());
        zzdU = zzdnf.zzc(configHolder);
        zzdV = zzdik.zza(signalsContext);
        // Sized 0 and 1 for the single zzb entry zzdV. The set zzdW feeds zzdX.
        zzimf trailingListenerBuilder = zzimg.zza(0, 1);
        trailingListenerBuilder.zzb(zzdV);
        zzdW = trailingListenerBuilder.zzc();
        zzdX = zzilt.zza(zzddr.zza(zzdW));
        zzdY = zzdis.zza(signalsContext);
        zzdZ = zzdic.zza(signalsContext);
    }

    /**
     * Builds a fresh result on each call instead of reading a holder. It takes the current value
     * of zzn, casts it to zzdzp, and passes it with zzea and zzfnf.zzc() to zzdzj.zzc. The
     * constructor uses that same class (zzdzj.zza at 812) with the holder zzn itself.
     */
    public final Set zza() {
        zzdzp listenerSource = (zzdzp) zzn.zzb();
        zzhbf executor = zzfnf.zzc();
        return zzdzj.zzc(zzea, listenerSource, executor);
    }

    @Override
    public final zzdby zzb() {
        // Reads the zzbD holder and casts its value. If the value is not a zzdby, Java throws
        // ClassCastException here.
        return (zzdby) zzbD.zzb();
    }

    @Override
    public final zzcyc zzc() {
        // Reads the zzdf holder, the one built from twelve inputs at the end of the request
        // wiring, and casts its value to zzcyc.
        return (zzcyc) zzdf.zzb();
    }

    @Override
    public final zzcxb zzd() {
        // Reads the zzcO holder, which wraps the six-entry renderer map, and casts its value to
        // zzcxb.
        return (zzcxb) zzcO.zzb();
    }

    @Override
    public final zzfpj zze() {
        // Reads zzbs, the same holder that was passed as signalsModuleProvider to zzbU, zzcw, zzcQ
        // and zzdc, and casts it to zzfpj.
        return (zzfpj) zzbs.zzb();
    }

    @Override
    public final zzcur zzf(zzcxo contextHolder, zzcux params) {
        // Each call makes a new zzcoi from zzee, this object (through zzef) and the two arguments,
        // so repeated calls never share a zzcoi.
        return new zzcoi(zzee, zzef, contextHolder, params);
    }

    public final zzdhw zzg() {
        // Returns the signalsContext argument unchanged. The constructor also passed it to zzp,
        // zzbD, zzcE and every zzdi* holder.
        return zzeb;
    }

    public final zzdbg zzh() {
        // Returns the cacheHolder argument unchanged. The constructor also used it for zzi, zzK,
        // zzbb, zzcn and other holders.
        return zzec;
    }

    public final zzdnc zzi() {
        // Returns the configHolder argument unchanged. The constructor also used it for zzcF, zzdN
        // and zzdU.
        return zzed;
    }
}
