package Modelo;

/**
 * Dimensionado del aerogenerador
 *
 */
public class DimAerogenerador implements iDimensionar {

    /**
     * There are 20 speed bins, for 1 to 20 m/s.
     */
    private int _numVelocidades = 20;
    private int _numMeses = 12;
    private int _numHorasDia = 24;

    /**
     * February always has 28 days, so the year totals 365 days, or 8760 hours.
     */
    private int _numDiasMes[] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private String _nombreMes[] = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio",
        "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};

    /**
     * The Weibull queries are made at these two heights. Their ratio is taken with integer
     * division in estimacionRecursoEolico.
     */
    private int _alturaMin = 10; // Altura (m) mínima de los datos de Weibull
    private int _alturaMax = 40; // Altura (m) máxima de los datos de Weibull

    private Aerogenerador _aerogenerador;
    private Consumo _consumo;
    private ConsultasBBDD _consultasBBDD;
    private LugarInstalacion _lugarInstalacion;
    private Conductores _conductores;


    private float _veloc_arranque;
    private float _veloc_parada;
    private float _veloc_min_potNominal;
    private float _potNominal;
    private float _diametro;
    private double _areaRotor;
    private int _alturaTorre;

    private float _rendimientoReguladorEol;
    private float _margenSeguridad;

    private float _wei_k_10m[] = new float[_numMeses];
    private float _wei_c_10m[] = new float[_numMeses];
    private float _wei_k_40m[] = new float[_numMeses];
    private float _wei_c_40m[] = new float[_numMeses];

    private double _velocMediaViento_10m[] = new double[_numMeses];
    private double _velocMediaViento_40m[] = new double[_numMeses];
    private double _factorExpCizalla[] = new double[_numMeses];
    private double _velocMediaViento_alturaTorre[] = new double[_numMeses];
    private double _wei_k_corregAlturaTorre[] = new double[_numMeses];
    private double _wei_c_corregAlturaTorre[] = new double[_numMeses];

    private int _velocViento[] = new int[_numVelocidades];
    private double _potenciaMolino[] = new double[_numVelocidades];
    private double _potenciaViento[] = new double[_numVelocidades];
    private double _distribRelativa[] = new double[_numVelocidades];
    private double _horas[] = new double[_numVelocidades];
    private double _energiaProdMolino[] = new double[_numVelocidades];
    private double _eficienciaMolino[] = new double[_numVelocidades];
    private double _energiaViento[] = new double[_numVelocidades];

    private double _energiaVientoTotal[] = new double[_numMeses];
    private double _energiaProdMolinoTotal[] = new double[_numMeses];
    private double _horasTotal[] = new double[_numMeses];
    private double _distribRelativaTotal[] = new double[_numMeses];

    private double _energiaProdMensual[] = new double[_numMeses];
    private double _energiaProdPromedDiario[] = new double[_numMeses];
    private double _energiaProdPromedDiarioMin; // valor mínimo de producción promedio diaria (kWh/día)
    private int _mesEnergiaProdPromedDiarioMin; // mes del valor mínimo de producción promedio diaria

    private double _eficienciaMediaAerogenerador[] = new double[_numMeses];

    private double _factorCapacidad[] = new double[_numMeses];

    private int _numAerogeneradores;

//-------------------------------------------------------------

    /**
     * Constructor
     */
    public DimAerogenerador(Aerogenerador aerog, Consumo cons,
            LugarInstalacion lug, ConsultasBBDD conBD, Conductores cond) {

        _aerogenerador = aerog;
        _consumo = cons;
        _consultasBBDD = conBD;
        _lugarInstalacion = lug;
        _conductores = cond;

    }

//-------------------------------------------------------------

//-------------------------------------------------------------

    /**
     * Dimensiona la instalación eólica teniendo en cuenta los
     * datos indicados por el usuario e inicia el cálculo de
     * generación de la instalación
     *
     */
     @Override
    public void dimensionar() {

        
        // A weight of 1.0 means all of the average daily consumption is to be covered by wind.
        dimensionar(1.0F);
        
    }

//-------------------------------------------------------------

    /**
     * Dimensiona la instalación eólica teniendo en cuenta los
     * datos indicados por el usuario e inicia el cálculo de
     * generación de la instalación
     *
     */
    public void dimensionar(float pesoEol) {

        _aerogenerador.set_pesoEol(pesoEol);

        // Order matters, because each step reads arrays filled by the one before. Every call
        // recomputes everything from the current turbine and site data.
        inicializarVariables();
        estimacionRecursoEolico();
        estimacionCurvaPotencia();
        estimacionProduccionEnergia();
        estimacionAerogeneradores(pesoEol);

    }

//-------------------------------------------------------------


    private void inicializarVariables() {

        // Datos y parámetros técnicos
        _veloc_arranque = _aerogenerador.get_veloArranque();
        _veloc_parada =_aerogenerador.get_veloParada();
        _veloc_min_potNominal = _aerogenerador.get_veloPotNominal();
        _potNominal = _aerogenerador.get_potNominal();
        _diametro = _aerogenerador.get_diametro();
        // Example: a diameter of 2 m gives π·1² ≈ 3.14 m².
        _areaRotor = (float) (Math.PI* Math.pow(_diametro/2, 2));
        _alturaTorre = _aerogenerador.get_alturaMontaje();
        _rendimientoReguladorEol = _aerogenerador.get_rendimientoReguladorEolico();
        _margenSeguridad = _aerogenerador.get_margenSeguridad();

        // Recoger parámetros weibull
        // Obtención de los parámetros k y c de la distribución de Weibull para alturas de 10 m y 40 m
        // El mes ha de estar comprendido entre 1 y 12
        for (int i=0; i<_numMeses; i++) {

            // Months are queried from 1 to 12, while the arrays are indexed from 0 to 11.
            _wei_k_10m[i] = _consultasBBDD.getWeiKAerogenerador(_lugarInstalacion.get_municipioID(), i+1, _alturaMin);
            _wei_c_10m[i] = _consultasBBDD.getWeiCAerogenerador(_lugarInstalacion.get_municipioID(), i+1, _alturaMin);
            _wei_k_40m[i] = _consultasBBDD.getWeiKAerogenerador(_lugarInstalacion.get_municipioID(), i+1, _alturaMax);
            _wei_c_40m[i] = _consultasBBDD.getWeiCAerogenerador(_lugarInstalacion.get_municipioID(), i+1, _alturaMax);
        }



    }
//-------------------------------------------------------------

    private void estimacionRecursoEolico() {

        for (int i = 0; i<_numMeses; i++) {

            // The mean of a Weibull distribution is c·Γ(1+1/k). Example: k=2 and c=6 give 6·0.886
            // ≈ 5.32 m/s. A k of 0 makes 1/k infinite.
            _velocMediaViento_10m[i] = _wei_c_10m[i] * gamma(1+1/_wei_k_10m[i]);
            _velocMediaViento_40m[i] = _wei_c_40m[i] * gamma(1+1/_wei_k_40m[i]);
            // Shear exponent α = ln(v40/v10)/ln(40/10). Example: v40/v10 = 1.2 gives 0.182/1.386 ≈
            // 0.13. Because 40/10 uses integer division, it is exact only while the maximum height
            // is a multiple of the minimum.
            _factorExpCizalla[i] = Math.log(_velocMediaViento_40m[i]/_velocMediaViento_10m[i])/
                Math.log(_alturaMax/_alturaMin);

            // Power-law extrapolation from 10 m: v_h = v10·(h/10)^α. Example: h=20 and α=0.13 give
            // about 1.094·v10.
            _velocMediaViento_alturaTorre[i] = Math.pow(((double)_alturaTorre/
                (double)_alturaMin), _factorExpCizalla[i])*_velocMediaViento_10m[i];

            _wei_c_corregAlturaTorre[i] = Math.pow(((double)_alturaTorre/(double)_alturaMin),
                    _factorExpCizalla[i])*_wei_c_10m[i];
            // k is not extrapolated to the tower height. It is the average of the two measured
            // heights.
            _wei_k_corregAlturaTorre[i] = (_wei_k_10m[i]+_wei_k_40m[i])/2.0;

        }

    }

//-------------------------------------------------------------

    private void estimacionCurvaPotencia() {

        for (int j=0; j<_numVelocidades; j++) {

            // Bin j holds speed j+1, so there is no bin for 0 m/s.
            _velocViento[j] = j+1;

            // Power rises with v³ from 0 at the cut-in speed to nominal at the rated speed.
            // Example: cut-in 3, rated 12 and nominal 1000 W at v=6 give 1000·(216−27)/(1728−27) ≈
            // 111 W. At or above the cut-out speed the power is 0.
            if (_velocViento[j]>=_veloc_arranque && _velocViento[j]<_veloc_min_potNominal)
                _potenciaMolino[j] = _potNominal*((Math.pow(_velocViento[j], 3)-Math.pow(_veloc_arranque, 3))/
                        (Math.pow(_veloc_min_potNominal, 3)-Math.pow(_veloc_arranque, 3)));

            else if (_velocViento[j]>=_veloc_min_potNominal && _velocViento[j]<_veloc_parada)
                _potenciaMolino[j] = _potNominal;

            else
                _potenciaMolino[j] = 0;

        }


    }

//-------------------------------------------------------------

    private void estimacionProduccionEnergia() {

        for (int i=0; i<_numMeses; i++) {

            _energiaProdMolinoTotal[i] = 0;
            _energiaVientoTotal[i] = 0;

            _horasTotal[i] = 0;
            _distribRelativaTotal[i] = 0;

            for (int j=0; j<_numVelocidades; j++) {

                // Potencia del viento sobre el área del rotor
                _potenciaViento[j] = Math.pow(_velocViento[j], 3)*0.6125*_areaRotor;

                // Estimación de la distribución de Weibull en % de horas totales
                _distribRelativa[j] = distWeibull((double)_velocViento[j],
                        _wei_k_corregAlturaTorre[i], _wei_c_corregAlturaTorre[i]);

                _horas[j] = _distribRelativa[j]*_numDiasMes[i]*_numHorasDia;

                // Datos de cada mes expresados en kWh
                // 1000 para pasar de Wh a kWh
                _energiaProdMolino[j] = _horas[j]*_potenciaMolino[j]/1000;
                // Wind power is non-zero here only while the diameter is positive. A diameter of 0
                // gives an infinite or NaN efficiency.
                _eficienciaMolino[j] = _potenciaMolino[j]/_potenciaViento[j];
                _energiaViento[j] = _potenciaViento[j]*_horas[j]/1000;

                // Totales del mes
                _distribRelativaTotal[i] += _distribRelativa[j];
                _horasTotal[i] += _horas[j];
                _energiaProdMolinoTotal[i] += _energiaProdMolino[j];
                _energiaVientoTotal[i] += _energiaViento[j];

            }


            // Energía de generación mensual en kWh
            _energiaProdMensual[i] = _energiaProdMolinoTotal[i]*_rendimientoReguladorEol*(1-_margenSeguridad);
            // Energía de generación promedio diaria por mes en kWh
            _energiaProdPromedDiario[i] = _energiaProdMensual[i]/_numDiasMes[i];

            // Eficiencia media de la instalación para cada mes
            _eficienciaMediaAerogenerador[i] = _energiaProdMolinoTotal[i]/_energiaVientoTotal[i];
            // Estimación del factor de capacidad de la instación para cada mes
            // Es el porcentaje de horas en que el aerogenerador está produciendo
            // su potencia nominal
            _factorCapacidad[i] = _energiaProdMolinoTotal[i]/((double)_numHorasDia*_numDiasMes[i]*(_potNominal/1000.0));
        }

        
    }

//-------------------------------------------------------------

    private void estimacionAerogeneradores(float pesoEol){

        // The search uses a strict <, so on a tie the earliest month is kept.
        _energiaProdPromedDiarioMin = _energiaProdPromedDiario[0];
        _mesEnergiaProdPromedDiarioMin = 0;

        // Se obtiene el valor mínimo de producción promedio diario y el mes
        // en que se alcanza
        for (int i=1;i<_numMeses;i++){
            if (_energiaProdPromedDiario[i]<_energiaProdPromedDiarioMin) {
                _energiaProdPromedDiarioMin = _energiaProdPromedDiario[i];
                _mesEnergiaProdPromedDiarioMin = i;
            }
        }

        // Se calcula el número de generadores necesarios para cubrir el porcentaje
        // del consumode la instalación
        _numAerogeneradores = (int) Math.ceil((_consumo.get_consumoMedioDiarioAnual() * pesoEol/ (float) 1000.0)/_energiaProdPromedDiarioMin);

        // Se aplica el número de generadores para obtener el total mensual y el total
        // promedio diario.
        // Se inicializa el _energiaProdPromedDiarioMin
        for (int i=0;i<_numMeses;i++){

            // From here on, the monthly arrays hold the total for all turbines, not for one.
            _energiaProdMensual[i] = _energiaProdMensual[i] * _numAerogeneradores;
            _energiaProdPromedDiario[i] = _energiaProdPromedDiario[i] * _numAerogeneradores;

        }

        // Reading the same month again gives the minimum multiplied by the number of turbines.
        _energiaProdPromedDiarioMin = _energiaProdPromedDiario[_mesEnergiaProdPromedDiarioMin];

        // Registramos en Clase aerogenerador el valor de producción mínimo promedio
        // diario para verificar a qué se corresponde
        // El mínimo es un criterio de diseño para mantener la fiabilidad de la instalación
        _aerogenerador.set_energiaProdPromDiaAG((float) _energiaProdPromedDiarioMin);

        _aerogenerador.set_numAerogeneradoresNecesarios(_numAerogeneradores);


        // Resultados para cada mes
        _aerogenerador.set_nombreMes(_nombreMes);
        _aerogenerador.set_velocMediaViento_alturaTorre(_velocMediaViento_alturaTorre);
        _aerogenerador.set_energiaProdMensual(_energiaProdMensual);
        _aerogenerador.set_energiaProdPromedDiario(_energiaProdPromedDiario);
        _aerogenerador.set_eficienciaMediaAerogenerador(_eficienciaMediaAerogenerador);
        _aerogenerador.set_factorCapacidad(_factorCapacidad);

    
     }

//-------------------------------------------------------------

    // Función Gamma
    private double gamma(double x) { return Math.exp(logGamma(x)); }

    private double logGamma(double x) {

        // Series approximation of ln Γ(x) for x > 0. Here x = 1+1/k is always greater than 1 while
        // k > 0.
        double tmp = (x - 0.5) * Math.log(x + 4.5) - (x + 4.5);
        double ser = 1.0 + 76.18009173 / (x + 0) - 86.50532033 / (x + 1)
        + 24.01409822 / (x + 2) - 1.231739516 / (x + 3)
        + 0.00120858003 / (x + 4) - 0.00000536382 / (x + 5);
        return tmp + Math.log(ser * Math.sqrt(2 * Math.PI));

    }

//-------------------------------------------------------------

    // Función de densidad de Weibull
    private double distWeibull(double v, double k, double c) {
        // Example: k=2, c=6 and v=6 give (1/3)·1·e⁻¹ ≈ 0.123.
        return ((k/c)*Math.pow(v/c, k-1)*Math.exp(-(Math.pow(v/c, k))));
    }

//-------------------------------------------------------------


}
