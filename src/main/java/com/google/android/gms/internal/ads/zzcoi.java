/*
 * Builds a graph of zzimd providers for one scope and hands out objects drawn from it through the
 * overridden accessors. The inputs are an upstream zzcoc, a zzcok request module, a zzcxo context
 * module and a zzcux factory. The constructor creates providers strictly in dependency order.
 * Several groups of contributions are first gathered with zzimg builders, and their combined
 * results feed later factories. One circular dependency is closed through the zzils delegate zzbb.
 * zzh and zzi assemble their results at call time from current provider and module values,
 * following the same argument order as the provider chains built for zzaS and zzbd.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

// Component that wires this scope's providers in the constructor and exposes them through the accessors below.
final class zzcoi extends zzcur {
    /**
     * Upstream component, read in the constructor for many shared providers and again in zzh
     * (zzI()) and zzi (zzba, zza).
     */
    private final zzcoc zzbA;
    /**
     * Request module: it supplies most contributions to the builders, and zzf and zzg read its
     * zzdJ provider directly.
     */
    private final zzcok zzbB;
    /**
     * Created here rather than passed in; the constructor pairs it with zzb to build zzc and zzav,
     * and with zzaw to build zzax.
     */
    private final zzczl zzbu;
    /**
     * Created here; its only use is combining with zzl into zzm.
     */
    private final zzdvx zzbv;
    /**
     * Kept after construction so zzh and zzi can call the zzcv* helpers and the factory's own zza,
     * zzc and zze methods at call time.
     */
    private final zzcux zzbw;
    /**
     * Kept after construction because zzh and zzi read values straight from it through zzcxp.zzd,
     * zzcxs.zzd, zzd() and zzc().
     */
    private final zzcxo zzbx;
    /**
     * Created per instance; only zzbo consumes it, through the pipelineCache alias.
     */
    private final zzczg zzby;
    /**
     * Created per instance; only zzbn consumes it, through the stateHolder alias.
     */
    private final zzdbr zzbz;
    /**
     * Package-private provider fields, each assigned exactly once in the constructor; the
     * accessors read them only after construction has finished.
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

    /**
     * Each factory call receives only providers assigned on earlier lines, so reordering
     * statements can hand a factory a field that is not yet assigned; the sole exception is zzbb,
     * whose target is bound later.
     */
    public zzcoi(zzcoc upstreamComponent, zzcok requestModule, zzcxo contextModule, zzcux serviceFactory) {
        this.zzbA = upstreamComponent;
        this.zzbB = requestModule;
        this.zzbu = new zzczl();
        zzbv = new zzdvx();
        this.zzbw = serviceFactory;
        this.zzbx = contextModule;
        this.zzby = new zzczg();
        this.zzbz = new zzdbr();
        zzcxp contextFactory;
        // The typed local contextFactory keeps the zzcxp instance so it can be passed directly to
        // zzctb for zzC.
        this.zza = contextFactory = zzcxp.zzc(contextModule);
        this.zzb = zzilt.zza(zzdav.zza(requestModule.zzK, this.zza, upstreamComponent.zzbu));
        zzc = zzilt.zza(zzdab.zza(this.zzbu, this.zzb));
        zzd = zzilt.zza(zzctq.zza(upstreamComponent.zzbv));
        this.zze = zzilt.zza(zzctw.zza(this.zza));
        this.zzf = zzilt.zza(zzctp.zza(upstreamComponent.zzi, this.zze, zzcwc.zza()));
        zzg = zzilt.zza(zzcti.zza(upstreamComponent.zzf, this.zzf));
        zzh = zzilt.zza(zzctn.zza(this.zzf, zzd, zzfnb.zza()));
        zzimd executorProvider = upstreamComponent.zza;
        zzimd slotSourceProvider = this.zzb;
        zzimd requestProvider;
        // Also kept as requestProvider for the final zzdvo call; zzj, zzZ, zzbk and zzl all draw
        // on zzi.
        this.zzi = requestProvider = zzilt.zza(zzctm.zza(zzd, zzg, executorProvider, zzh, upstreamComponent.zze));
        zzj = zzilt.zza(zzctr.zza(this.zzi, zzfnf.zza(), this.zze));
        zzcvo networkFactory;
        this.zzk = networkFactory = zzcvo.zzc(serviceFactory);
        zzl = zzdvw.zzc(this.zzk);
        zzm = zzdvy.zza(zzbv, zzl);
        zzimd clockProvider = this.zze;
        // The two sizes match the calls that follow: two zza calls (zzc, zzm) and three zzb calls
        // (zzdg, zzdh, zzj). Every builder in this constructor keeps that pairing, so a new
        // contribution needs the matching size raised.
        zzimf setBuilder = zzimg.zza(2, 3);
        setBuilder.zzb(requestModule.zzdg);
        setBuilder.zzb(requestModule.zzdh);
        setBuilder.zza(zzc);
        setBuilder.zzb(zzj);
        setBuilder.zza(zzm);
        // zzn feeds zzo, which zza() returns and zzi uses as its session value.
        zzn = setBuilder.zzc();
        this.zzo = zzilt.zza(zzdcw.zza(zzn));
        this.zzp = zzilt.zza(zzdgp.zza());
        zzimd upstreamExecutor = upstreamComponent.zza;
        this.zzq = zzilt.zza(zzczn.zza(this.zzp, upstreamExecutor));
        zzcxs storageFactory;
        this.zzr = storageFactory = zzcxs.zzc(contextModule);
        zzczg pipelineCache = this.zzby;
        this.zzs = zzcxr.zzc(contextModule);
        zzimd upstreamConfig = upstreamComponent.zzf;
        zzeku fileFactory = zzeku.zza(upstreamConfig);
        zzimd storageProvider = this.zzr;
        zzt = zzilt.zza(fileFactory);
        zzdvu timerFactory = zzdvu.zza();
        zzimd cookieProvider = this.zzq;
        zzimd timerProvider;
        zzu = timerProvider = zzilt.zza(timerFactory);
        zzimd reporterUpstream = upstreamComponent.zzV;
        zzfnf executorFactory = zzfnf.zza();
        zzimd dispatcherProvider = this.zzp;
        zzimd upstreamSettings = upstreamComponent.zzbr;
        zzimd networkProvider = this.zzk;
        zzimd batchProvider;
        // Passing zzt and zzu here is why both were wrapped on the lines just above.
        zzv = batchProvider = zzilt.zza(zzcsp.zza(upstreamConfig, reporterUpstream, zzt, zzu, executorFactory, upstreamSettings, upstreamComponent.zzc));
        zzimd upstreamCluster = upstreamComponent.zzan;
        zzimd upstreamInjector = upstreamComponent.zzam;
        zzimd requestSettings = requestModule.zzbs;
        zzimd sessionProvider = this.zzo;
        zzdbr stateHolder = this.zzbz;
        zzimd contextProvider = this.zza;
        zzczl adSlotHolder = this.zzbu;
        zzimd requestSource = this.zzi;
        zzimd pathProvider = this.zzs;
        zzimd cookieStoreProvider;
        zzw = cookieStoreProvider = zzilt.zza(zzfkr.zza(upstreamCluster, upstreamInjector, contextProvider, this.zzs, zzv, requestSettings));
        zzcuz cookieStoreFactory;
        this.zzx = cookieStoreFactory = zzcuz.zzc(serviceFactory);
        zzy = zzilt.zza(zzczu.zza(dispatcherProvider, upstreamExecutor));
        // One zzb contribution from the request module plus the local zzy, matching sizes 1 and 1.
        zzimf listBuilder = zzimg.zza(1, 1);
        listBuilder.zzb(requestModule.zzdm);
        listBuilder.zza(zzy);
        zzz = listBuilder.zzc();
        zzimd vaultProvider;
        // zzA is consumed only by zzX and zzan, and keyProvider is reused in zzC, zzaY and zzbt.
        zzA = vaultProvider = zzilt.zza(zzdem.zza(zzz, this.zza, storageProvider));
        zzimd keyProvider = zzilt.zza(zzdat.zza(storageProvider));
        this.zzB = keyProvider;
        // zzC takes eighteen providers. The upstream zzbs and the request module zzbs are two
        // different sources. zzC later feeds zzD, zzN, zzY, zzac, zzar, zzaI and zzaR, and zzh
        // reads it directly.
        this.zzC = zzilt.zza(zzctb.zza(upstreamComponent.zzf, zzfnf.zza(), upstreamComponent.zza, upstreamComponent.zzc, storageFactory, contextFactory, requestModule.zzcr, cookieStoreProvider,
                cookieStoreFactory, networkFactory, upstreamComponent.zzai, requestModule.zzcw, upstreamComponent.zzbs, requestModule.zzbs, requestModule.zzdl, vaultProvider, keyProvider, requestModule.zzR));
        zzD = zzcys.zza(this.zzC, zzfnf.zza());
        zzE = zzilt.zza(zzcsr.zza(contextProvider, upstreamComponent.zzaI));
        zzF = zzdak.zza(zzE, zzfnf.zza());
        zzimd keyHolder = this.zzB;
        // Four zza calls (zzdi, cookieProvider, zzD, zzF) and two zzb calls (zzdj, zzdk).
        zzimf mapBuilder = zzimg.zza(4, 2);
        mapBuilder.zza(requestModule.zzdi);
        mapBuilder.zzb(requestModule.zzdj);
        mapBuilder.zzb(requestModule.zzdk);
        mapBuilder.zza(cookieProvider);
        mapBuilder.zza(zzD);
        mapBuilder.zza(zzF);
        zzG = mapBuilder.zzc();
        zzimd trackerProvider;
        this.zzH = trackerProvider = zzilt.zza(zzdde.zza(zzG));
        zzimd parserConfig = upstreamComponent.zzf;
        zzimd upstreamQueue = upstreamComponent.zzbq;
        zzimd upstreamStore = upstreamComponent.zzp;
        zzimd upstreamLocale = upstreamComponent.zzak;
        zzcwc clockFactory = zzcwc.zza();
        zzimd cookieStore = this.zzx;
        zzimd adRequestProvider = this.zzC;
        this.zzI = zzilt.zza(zzdxw.zza(parserConfig, upstreamQueue, upstreamStore, storageProvider, contextProvider, upstreamLocale, clockFactory));
        zzJ = zzilt.zza(zzczy.zza(this.zzI, zzfnf.zza()));
        this.zzK = zzilt.zza(zzczm.zza(dispatcherProvider, upstreamComponent.zza));
        zzL = zzilt.zza(zzcyz.zza(upstreamComponent.zzbl, requestModule.zzi));
        zzM = zzilt.zza(zzczw.zza(zzL, zzfnf.zza()));
        zzN = zzcyr.zza(adRequestProvider, zzfnf.zza());
        zzimd tracker = this.zzH;
        // Five zza calls (zzdn, zzdo, zzJ, zzK, zzN) and three zzb calls (zzdp, zzdq, zzM); the
        // result feeds zzP, which zzf, zzg and zzl read.
        zzimf bundleBuilder = zzimg.zza(5, 3);
        bundleBuilder.zza(requestModule.zzdn);
        bundleBuilder.zza(requestModule.zzdo);
        bundleBuilder.zzb(requestModule.zzdp);
        bundleBuilder.zzb(requestModule.zzdq);
        bundleBuilder.zza(zzJ);
        bundleBuilder.zza(this.zzK);
        bundleBuilder.zzb(zzM);
        bundleBuilder.zza(zzN);
        zzO = bundleBuilder.zzc();
        zzimd linkProvider;
        zzP = linkProvider = zzilt.zza(zzdbv.zza(zzO));
        zzimd encoderConfig = upstreamComponent.zzf;
        zzimd encoderSettings = upstreamComponent.zzi;
        zzimd encoderStore = upstreamComponent.zzp;
        zzQ = zzilt.zza(zzekr.zza(encoderConfig, encoderSettings, contextProvider, networkProvider, encoderStore));
        this.zzR = zzilt.zza(zzcwm.zza(encoderConfig, networkProvider, contextProvider, encoderSettings, zzQ));
        zzS = zzcvi.zza(serviceFactory, this.zzR);
        zzT = zzcvt.zzc(networkProvider, encoderStore, contextProvider);
        zzU = zzcve.zza(serviceFactory, zzT);
        this.zzV = zzilt.zza(zzczz.zza(this.zzI, zzfnf.zza()));
        zzW = zzilt.zza(zzczq.zza(dispatcherProvider, upstreamComponent.zza));
        zzX = zzcxv.zza(zzA, zzfnf.zza());
        zzY = zzcyu.zza(adRequestProvider, zzfnf.zza());
        zzimd decoderProvider = this.zzR;
        zzfnf sharedExecutorFactory = zzfnf.zza();
        zzimd parserProvider = this.zzI;
        zzZ = zzilt.zza(zzcto.zza(requestSource, sharedExecutorFactory, clockProvider));
        // Eight zza calls and three zzb calls (zzdt, zzdu, zzZ); the result becomes zzab, which
        // zzd() returns and zzf, zzg and zzl pass on.
        zzimf observerBuilder = zzimg.zza(8, 3);
        observerBuilder.zza(requestModule.zzdr);
        observerBuilder.zza(requestModule.zzds);
        observerBuilder.zzb(requestModule.zzdt);
        observerBuilder.zzb(requestModule.zzdu);
        observerBuilder.zza(zzS);
        observerBuilder.zza(zzU);
        observerBuilder.zza(this.zzV);
        observerBuilder.zza(zzW);
        observerBuilder.zza(zzX);
        observerBuilder.zza(zzY);
        observerBuilder.zzb(zzZ);
        zzaa = observerBuilder.zzc();
        zzab = zzilt.zza(zzdcp.zza(zzaa));
        zzac = zzcyx.zza(adRequestProvider, zzfnf.zza());
        zzimf policyBuilder = zzimg.zza(1, 1);
        policyBuilder.zzb(requestModule.zzdv);
        policyBuilder.zza(zzac);
        zzad = policyBuilder.zzc();
        zzae = zzilt.zza(zzdjt.zza(zzad));
        zzaf = zzilt.zza(zzdki.zza(contextProvider, upstreamComponent.zzan));
        zzag = zzcyq.zza(zzaf, zzfnf.zza());
        zzimf pickerBuilder = zzimg.zza(1, 1);
        pickerBuilder.zzb(requestModule.zzdw);
        pickerBuilder.zza(zzag);
        zzah = pickerBuilder.zzc();
        zzai = zzilt.zza(zzdkg.zza(zzah));
        zzaj = zzilt.zza(zzdaa.zza(dispatcherProvider, upstreamComponent.zza));
        zzimf injectorBuilder = zzimg.zza(1, 1);
        injectorBuilder.zzb(requestModule.zzdx);
        injectorBuilder.zza(zzaj);
        this.zzak = injectorBuilder.zzc();
        zzimd loggerProvider;
        zzal = loggerProvider = zzilt.zza(zzdkc.zza(this.zzak));
        this.zzam = zzilt.zza(zzczr.zza(dispatcherProvider, upstreamComponent.zza));
        this.zzan = zzcxw.zza(zzA, zzfnf.zza());
        zzimf moduleBuilder = zzimg.zza(2, 1);
        moduleBuilder.zzb(requestModule.zzdE);
        moduleBuilder.zza(this.zzam);
        moduleBuilder.zza(this.zzan);
        zzao = moduleBuilder.zzc();
        zzap = zzilt.zza(zzddu.zza(zzao));
        zzaq = zzilt.zza(zzczv.zza(parserProvider, zzfnf.zza()));
        zzar = zzcyw.zza(adRequestProvider, zzfnf.zza());
        zzimf chainBuilder = zzimg.zza(2, 1);
        chainBuilder.zzb(requestModule.zzdF);
        chainBuilder.zza(zzaq);
        chainBuilder.zza(zzar);
        zzas = chainBuilder.zzc();
        zzat = zzilt.zza(zzdeq.zza(zzas));
        // zzau needs the three aggregates zzab, zzap and zzat, so it can only be built after all
        // three groups above.
        zzau = zzilt.zza(zzcwo.zza(contextProvider, zzab, zzap, zzat));
        zzav = zzilt.zza(zzdac.zza(adSlotHolder, slotSourceProvider));
        zzaw = zzilt.zza(zzcxu.zza(tracker));
        zzax = zzczt.zza(adSlotHolder, zzaw);
        zzay = zzilt.zza(zzczs.zza(dispatcherProvider, upstreamComponent.zza));
        zzimf sessionBuilder = zzimg.zza(2, 1);
        sessionBuilder.zzb(requestModule.zzdK);
        sessionBuilder.zza(zzax);
        sessionBuilder.zza(zzay);
        zzaz = sessionBuilder.zzc();
        zzimd dispatcherQueue;
        zzaA = dispatcherQueue = zzilt.zza(zzdei.zza(zzaz));
        // Sizes 0 and 1: this group holds only the request module's zzdL and no local provider.
        zzimf taskBuilder = zzimg.zza(0, 1);
        taskBuilder.zzb(requestModule.zzdL);
        zzaB = taskBuilder.zzc();
        zzaC = zzilt.zza(zzdla.zza(zzaB));
        zzaD = zzcvc.zza(serviceFactory, zzau);
        zzaE = zzilt.zza(zzczx.zza(parserProvider, zzfnf.zza()));
        zzimf resultBuilder = zzimg.zza(1, 1);
        resultBuilder.zzb(zzaD);
        resultBuilder.zza(zzaE);
        zzaF = resultBuilder.zzc();
        zzaG = zzilt.zza(zzdgx.zza(zzaF));
        zzaH = zzilt.zza(zzczp.zza(dispatcherProvider, upstreamComponent.zza));
        zzaI = zzcyt.zza(adRequestProvider, zzfnf.zza());
        zzimf lookupBuilder = zzimg.zza(2, 1);
        lookupBuilder.zzb(requestModule.zzdM);
        lookupBuilder.zza(zzaH);
        lookupBuilder.zza(zzaI);
        zzaJ = lookupBuilder.zzc();
        zzaK = zzdck.zzc(zzaJ);
        zzaL = zzilt.zza(zzczo.zza(parserProvider, zzfnf.zza()));
        // Sizes 1 and 0: only the local zzaL contributes, with nothing from the request module.
        zzimf registryBuilder = zzimg.zza(1, 0);
        registryBuilder.zza(zzaL);
        zzaM = registryBuilder.zzc();
        zzaN = zzilt.zza(zzdcl.zza(zzaK, zzaM, zzfnf.zza(), upstreamComponent.zzc));
        zzaO = zzcvh.zza(serviceFactory, zzau);
        zzaP = zzcvj.zza(serviceFactory, decoderProvider);
        zzaQ = zzcvg.zza(serviceFactory, requestModule.zzK, upstreamComponent.zzi, contextProvider, requestModule.zzi);
        zzaR = zzcyv.zza(adRequestProvider, zzfnf.zza());
        // Nine zza and five zzb contributions. zzh rebuilds this same list in the same order from
        // fetched values, so any change here has to be repeated there.
        zzimf selectorBuilder = zzimg.zza(9, 5);
        selectorBuilder.zza(requestModule.zzdy);
        selectorBuilder.zzb(requestModule.zzdz);
        selectorBuilder.zza(requestModule.zzdA);
        selectorBuilder.zza(requestModule.zzdB);
        selectorBuilder.zzb(requestModule.zzdO);
        selectorBuilder.zzb(requestModule.zzdP);
        selectorBuilder.zzb(requestModule.zzdQ);
        selectorBuilder.zza(requestModule.zzdC);
        selectorBuilder.zza(requestModule.zzdD);
        selectorBuilder.zzb(zzaO);
        selectorBuilder.zza(zzaP);
        selectorBuilder.zza(zzaQ);
        selectorBuilder.zza(zzav);
        selectorBuilder.zza(zzaR);
        zzaS = selectorBuilder.zzc();
        zzaT = zzcuy.zza(serviceFactory, zzaS);
        zzaU = zzcxq.zzc(contextModule);
        zzaV = zzdbq.zzc(contextProvider, zzaU, requestModule.zzcn, pathProvider, requestModule.zzj);
        zzimf sourceBuilder = zzimg.zza(1, 1);
        sourceBuilder.zzb(requestModule.zzdS);
        sourceBuilder.zza(requestModule.zzdT);
        zzaW = sourceBuilder.zzc();
        zzaX = zzddn.zzc(zzaW);
        // zzaY receives eleven providers; zzi builds a zzcwx from eleven values in the same order.
        zzaY = zzczf.zzc(storageProvider, contextProvider, sessionProvider, zzaT, requestModule.zzdR, zzaV, dispatcherProvider, zzaX, zzae, keyHolder, upstreamComponent.zzba);
        zzaZ = zzcva.zzc(serviceFactory);
        zzba = zzcvb.zzc(serviceFactory);
        // Delegate that is bound below, once zzbd (which depends on it) exists.
        zzbb = new zzils();
        zzimd pumpContext = requestModule.zzK;
        // zzbb is passed while still unbound, because its target is made from zzbd, which is
        // itself built from zzbc.
        zzbc = zzcuu.zzc(zzaY, pumpContext, zzaZ, cookieStore, networkProvider, zzba, requestModule.zzdU, zzai, zzbb, upstreamComponent.zza);
        zzbd = zzcvd.zzc(serviceFactory, zzbc);
        // Binding closes the cycle zzbc to zzbb to zzbd to zzbc. It must come after zzbd exists
        // and before the constructor returns, since zzi also passes zzbb on through zzilt.zzc.
        zzils.zza(zzbb, zzerh.zza(pumpContext, requestModule.zzdN, requestModule.zzi, zzbd, upstreamComponent.zzp));
        zzbe = zzcvk.zza(serviceFactory, zzau);
        zzbf = zzcvl.zzc(serviceFactory, upstreamComponent.zzf, requestModule.zzi);
        zzbg = zzilt.zza(zzcwv.zza(zzbf));
        zzbh = zzcvm.zza(serviceFactory, zzbg, zzfnf.zza());
        zzbi = zzcwj.zzc(networkProvider, upstreamComponent.zza);
        zzbj = zzcvf.zza(serviceFactory, zzbi);
        zzbk = zzilt.zza(zzcts.zza(requestSource, zzfnf.zza(), clockProvider));
        // One zza call (zzbh) and four zzb calls (zzdY, zzbe, zzbj, zzbk).
        zzimf signalBuilder = zzimg.zza(1, 4);
        signalBuilder.zzb(requestModule.zzdY);
        signalBuilder.zzb(zzbe);
        signalBuilder.zza(zzbh);
        signalBuilder.zzb(zzbj);
        signalBuilder.zzb(zzbk);
        zzbl = signalBuilder.zzc();
        zzimd connectorContext = requestModule.zzK;
        zzimd connectorProvider;
        zzbm = connectorProvider = zzilt.zza(zzdjy.zza(connectorContext, zzbl, contextProvider));
        zzimd gatewayProvider;
        zzbn = gatewayProvider = zzilt.zza(zzdbs.zza(stateHolder, connectorContext, upstreamComponent.zzi, contextProvider, upstreamComponent.zzbw));
        zzimd hubProvider;
        zzbo = hubProvider = zzilt.zza(zzczh.zza(pipelineCache, connectorContext, zzbn));
        zzbp = zzcvn.zza(serviceFactory, requestModule.zzcx);
        zzimf tagBuilder = zzimg.zza(1, 1);
        tagBuilder.zzb(requestModule.zzdZ);
        tagBuilder.zza(zzbp);
        this.zzbq = tagBuilder.zzc();
        zzimd clusterProvider;
        this.zzbr = clusterProvider = zzilt.zza(zzdgs.zza(this.zzbq));
        zzimd wrapperStore;
        zzimd wrapperProvider;
        // wrapperStore is assigned inside the argument list, so it holds upstream zzp before
        // zzday.zza runs; the zzdvo call below reuses it.
        this.zzbs = wrapperProvider = zzilt.zza(zzday.zza(storageProvider, contextProvider, upstreamComponent.zze, wrapperStore = upstreamComponent.zzp, upstreamComponent.zzc));
        // Built last because its twenty-one inputs span providers from nearly every earlier group;
        // zzj returns what it yields.
        zzbt = zzilt.zza(zzdvo.zza(linkProvider, trackerProvider, requestModule.zzdX, dispatcherQueue, requestModule.zzdJ, upstreamComponent.zza, connectorProvider, requestProvider, hubProvider,
                gatewayProvider, upstreamComponent.zzai, clusterProvider, upstreamComponent.zzak, upstreamComponent.zzan, wrapperStore, loggerProvider, batchProvider, timerProvider, upstreamComponent.zzba, wrapperProvider,
                keyProvider));
    }

    /**
     * Every call goes back to the zzo provider instead of a field cached in this class.
     */
    @Override
    public final zzdcv zza() {
        return (zzdcv) zzo.zzb();
    }

    @Override
    public final zzdco zzd() {
        return (zzdco) zzab.zzb();
    }

    /**
     * Each call creates a new zzeqb and calls zzh, which rebuilds the signal set; zzg passes
     * exactly the same ten arguments in the same order.
     */
    @Override
    public final zzeqb zzf() {
        zzimj linkSource = this.zzP;
        return new zzeqb((zzdbu) linkSource.zzb(), (zzdkb) zzal.zzb(), (zzdco) zzab.zzb(), (zzddd) zzH.zzb(), zzh(),
                (zzdha) zzbB.zzdJ.zzb(), (zzdeh) zzaA.zzb(), (zzdkz) zzaC.zzb(), (zzdgw) zzaG.zzb(), (zzdcj) zzaN.zzb());
    }

    /**
     * The argument list is identical to zzf's, so edits to either should be applied to both.
     */
    @Override
    public final zzepv zzg() {
        zzimj linkSource = this.zzP;
        return new zzepv((zzdbu) linkSource.zzb(), (zzdkb) zzal.zzb(), (zzdco) zzab.zzb(), (zzddd) zzH.zzb(), zzh(),
                (zzdha) zzbB.zzdJ.zzb(), (zzdeh) zzaA.zzb(), (zzdkz) zzaC.zzb(), (zzdgw) zzaG.zzb(), (zzdcj) zzaN.zzb());
    }

    /**
     * Fourteen contributions are added, matching the capacity of 14. The nine zzf calls line up
     * with selectorBuilder's nine zza entries and the five zzh calls with its five zzb entries, in
     * the same order. The finished list is wrapped by serviceFactory.zze.
     */
    public final zzddi zzh() {
        zzgvv signalsBuilder = zzgvw.zzs(14);
        zzcok requestModule = this.zzbB;
        signalsBuilder.zzf(requestModule.zzdy.zzb());
        signalsBuilder.zzh((Iterable) requestModule.zzdz.zzb());
        signalsBuilder.zzf(requestModule.zzdA.zzb());
        signalsBuilder.zzf(requestModule.zzdB.zzb());
        signalsBuilder.zzh(requestModule.zza());
        signalsBuilder.zzh((Set) requestModule.zzg().zzb());
        signalsBuilder.zzh(zzdhz.zzc(requestModule.zzg()));
        signalsBuilder.zzf(requestModule.zzdC.zzb());
        signalsBuilder.zzf(requestModule.zzdD.zzb());
        // Resolved once here and handed to zzcvh.zzc, the call-time counterpart of zzaO, which the
        // constructor built from the zzau provider.
        zzcwn batcher = (zzcwn) zzau.zzb();
        zzcux serviceFactory = this.zzbw;
        signalsBuilder.zzh(zzcvh.zzc(serviceFactory, batcher));
        signalsBuilder.zzf(zzcvj.zzc(serviceFactory, (zzcwl) zzR.zzb()));
        Context context = (Context) requestModule.zzK.zzb();
        zzdbg cacheHolder = requestModule.zzh();
        zzcxo contextModule = this.zzbx;
        // Unlike zzaQ, which was given providers, this call is given values fetched now: the
        // context, the upstream zzI() result and the context module's zzcxp value.
        signalsBuilder.zzf(zzcvg.zzc(serviceFactory, context, zzcnn.zzd(zzbA.zzI()), zzcxp.zzd(contextModule), zzdbn.zzd(cacheHolder)));
        signalsBuilder.zzf(zzav.zzb());
        // zzfnf.zzc is used here where the constructor's factories were given zzfnf.zza().
        signalsBuilder.zzf(zzcyv.zzc((zzcta) zzC.zzb(), zzfnf.zzc()));
        return serviceFactory.zze(signalsBuilder.zzi());
    }

    /**
     * Each call builds a new zzcwx and zzdbp from current values, then wraps them through
     * zzcuu.zzd and zzcvd.zzd. This mirrors the zzczf, zzcuu and zzcvd chain that produced zzaY,
     * zzbc and zzbd in the constructor.
     */
    @Override
    public final zzcuq zzi() {
        zzcxo contextModule = this.zzbx;
        zzfjv adConfig = zzcxs.zzd(contextModule);
        zzfjk adContext = zzcxp.zzd(contextModule);
        zzdcv session = (zzdcv) zzo.zzb();
        zzddi signalHeaders = zzh();
        zzcok requestModule = this.zzbB;
        zzfgy signalsContext = requestModule.zzg().zzo();
        zzfjk throttleContext = zzcxp.zzd(contextModule);
        String moduleTag = contextModule.zzd();
        zzelc requestCache = (zzelc) requestModule.zzcn.zzb();
        zzfjn moduleConfig = contextModule.zzc();
        String requestTag = (String) requestModule.zzj.zzb();
        // A new zzdbp is made on each call from the context module and the request module's zzcn
        // and zzj values, in the order zzaV's factory receives its inputs.
        zzdbp throttle = new zzdbp(throttleContext, moduleTag, requestCache, moduleConfig, requestTag);
        zzdgn dispatcher = (zzdgn) zzp.zzb();
        zzdhw signalSource = requestModule.zzg();
        // Capacity 2 matches the two entries added: one collection through zzh and one single
        // value through zzf.
        zzgvv sourcesBuilder = zzgvw.zzs(2);
        sourcesBuilder.zzh(zzdij.zzc(signalSource));
        sourcesBuilder.zzf(zzebl.zzc((zzebk) requestModule.zzq.zzb(), zzfnf.zzc()));
        zzddm stub = zzddn.zzd(sourcesBuilder.zzi());
        zzdjs manifest = (zzdjs) zzae.zzb();
        zzdas key = (zzdas) zzB.zzb();
        zzcoc upstreamComponent = this.zzbA;
        zzdzt retryPolicy = (zzdzt) upstreamComponent.zzba.zzb();
        // The eleven values follow the same order as the eleven providers given to zzczf.zzc for
        // zzaY.
        zzcwx worker = new zzcwx(adConfig, adContext, session, signalHeaders, signalsContext, throttle, dispatcher, stub, manifest, key, retryPolicy);
        Context context = (Context) requestModule.zzK.zzb();
        zzcux serviceFactory = this.zzbw;
        // The ten zzcuu.zzd arguments follow the order of zzcuu.zzc for zzbc. zzbb goes through
        // zzilt.zzc rather than being read, and the executor comes from upstream zza.
        return zzcvd.zzd(serviceFactory,
                zzcuu.zzd(worker, context, zzcva.zzd(serviceFactory), zzcuz.zzd(serviceFactory), serviceFactory.zza(), serviceFactory.zzc(),
                zzdnf.zzd(requestModule.zzi()), (zzdkf) zzai.zzb(), zzilt.zzc(zzbb), (Executor) upstreamComponent.zza.zzb()));
    }

    /**
     * Returns from zzbt, the final aggregate built at the end of the constructor.
     */
    @Override
    public final zzdvm zzj() {
        return (zzdvm) zzbt.zzb();
    }

    /**
     * zzbm also contributes to zzbt and is passed again by zzl.
     */
    @Override
    public final zzdjx zzk() {
        return (zzdjx) zzbm.zzb();
    }

    /**
     * zzeqh.zza receives five shared providers' current values; zzbm's value is used both here and
     * inside zzbt.
     */
    @Override
    public final zzeqf zzl() {
        return zzeqh.zza((zzdbu) zzP.zzb(), (zzdco) zzab.zzb(), (zzdkf) zzai.zzb(), (zzdjx) zzbm.zzb(),
                (zzctl) zzi.zzb());
    }

    /**
     * zzQ is also an input to zzR, so the value returned here comes from the same provider zzR was
     * built from.
     */
    @Override
    public final zzekq zzm() {
        return (zzekq) zzQ.zzb();
    }

    @Override
    public final zzddd zzb() {
        throw null;
    }

    @Override
    public final zzdbu zzc() {
        throw null;
    }

    @Override
    public final zzdkf zze() {
        throw null;
    }
}
